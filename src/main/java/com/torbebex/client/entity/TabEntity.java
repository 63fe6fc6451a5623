package com.torbebex.client.entity;

public class TabEntity {
    private String title;

    public TabEntity(String title) {
        this.title = title;
    }
}
