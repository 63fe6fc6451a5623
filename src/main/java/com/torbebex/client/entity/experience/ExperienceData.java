package com.torbebex.client.entity.experience;

import java.util.List;

public class ExperienceData {
    private String code;
    private List<ExperienceBean> data;

    public String getCode() {
        return code;
    }

    public List<ExperienceBean> getData() {
        return data;
    }
}
