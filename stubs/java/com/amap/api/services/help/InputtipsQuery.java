// Stand-in for AMap's com.amap.api.services.help.InputtipsQuery (AMap search SDK): typed text, and a city
// that limits the tips when setCityLimit(true).
package com.amap.api.services.help;

public class InputtipsQuery {
    final String keyword;
    final String city;
    boolean cityLimit;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }

    public void setCityLimit(boolean cityLimit) {
        this.cityLimit = cityLimit;
    }
}
