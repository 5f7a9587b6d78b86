package com.ixsatro.chatball.model;

/**
 * Entity mapped to table "KVTABLE": one string value per key.
 */
public class KVTable {

    private String key;
    private String value;

    public KVTable(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
