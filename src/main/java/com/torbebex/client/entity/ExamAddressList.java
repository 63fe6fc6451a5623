/*
 * Exam venues grouped by city: each AddressDataListBean pairs a city name with its list of address
 * strings. Gson leaves a list null when neither spelling of its key is present, so callers check
 * for null before iterating.
 */
package com.torbebex.client.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExamAddressList {
    // The older screens' exam-venue JSON spells the keys "adressDataList" and "adress"
    @SerializedName(value = "addressDataList", alternate = "adressDataList")
    private List<AddressDataListBean> addressDataList;

    public List<AddressDataListBean> getAddressDataList() {
        return addressDataList;
    }

    public static class AddressDataListBean {
        @SerializedName(value = "address", alternate = "adress")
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
