/*
 * Stand-in for me.leefeng.citypicker, a local city picker module of the app (not served by any
 * registry): told the chosen place.
 */
package me.leefeng.citypicker;

public interface CityPickerListener {
    /** "province city district", separated by single spaces. */
    void getCity(String name);

    /** The administrative codes of the chosen province, city and district. */
    void getCityCode(String provinceCode, String cityCode, String districtCode);
}
