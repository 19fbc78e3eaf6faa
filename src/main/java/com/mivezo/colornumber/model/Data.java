/*
 * One server app-list entry. Gson fills each field from the JSON key of the same name and leaves
 * it null when the key is absent.
 */
package com.mivezo.colornumber.model;

/**
 * One app of the server app list.
 */
public class Data {
    private String name;
    private String packageName;
    private String active;
    private String change;
    private String package1;

    public String getName() { return name; }
    public String getPackageName() { return packageName; }
    public String getActive() { return active; }
    public String getChange() { return change; }
    public String getPackage1() { return package1; }
}
