package com.torbebex.client.entity;

import java.util.List;

public class ExamAddressList {
    private List<AddressDataListBean> addressDataList;

    public List<AddressDataListBean> getAddressDataList() {
        return addressDataList;
    }

    public static class AddressDataListBean {
        private List<String> address;
        private String city;

        public List<String> getAddress() {
            return address;
        }

        public String getCity() {
            return city;
        }
    }
}
