/*
 * Wraps the app list found under the JSON key data.
 */
package com.mivezo.colornumber.model;

import java.util.List;

public class DataResponse {
    private List<Data> data;

    public List<Data> getData() { return data; }
}
