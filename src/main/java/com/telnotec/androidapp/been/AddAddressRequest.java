/*
 * Carries the values for adding an address: ids, recipient name, address text, province and city
 * codes, and a mobile number.
 */
package com.telnotec.androidapp.been;

public class AddAddressRequest {

    private int UserId;
    private String ShouHuoRen;
    private int TableId;
    private String DiZhi;
    private int Province;
    private int City;
    private String Mobile;

    /**
     * Arguments are assigned in declaration order. tableId sits between the recipient name and the
     * address text, and province and city are both ints, so swapped arguments still compile.
     */
    public AddAddressRequest(int userId, String shouHuoRen, int tableId, String diZhi, int province, int city, String mobile) {
        UserId = userId;
        ShouHuoRen = shouHuoRen;
        TableId = tableId;
        DiZhi = diZhi;
        Province = province;
        City = city;
        Mobile = mobile;
    }

    public int getCity() {
        return City;
    }

    public String getDiZhi() {
        return DiZhi;
    }

    public String getMobile() {
        return Mobile;
    }

    public int getProvince() {
        return Province;
    }

    public String getShouHuoRen() {
        return ShouHuoRen;
    }

    public int getTableId() {
        return TableId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setCity(int city) {
        City = city;
    }

    public void setDiZhi(String diZhi) {
        DiZhi = diZhi;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setProvince(int province) {
        Province = province;
    }

    public void setShouHuoRen(String shouHuoRen) {
        ShouHuoRen = shouHuoRen;
    }

    public void setTableId(int tableId) {
        TableId = tableId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }
}
