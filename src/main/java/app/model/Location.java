/*
 * Holds an address split into address, district, region, zone and postal strings, each with a
 * getter and setter that store values unchecked. Postal is a String, so codes with leading zeros
 * or letters keep their form.
 */
package app.model;

public final class Location {
    public String district;
    public String postal;
    public String region;
    public String address;
    public String zone;

    public final void setDistrict(String district) {
        this.district = district;
    }

    public final String getZone() {
        return zone;
    }

    public final void setZone(String zone) {
        this.zone = zone;
    }

    public final void setRegion(String region) {
        this.region = region;
    }

    public final void setPostal(String postal) {
        this.postal = postal;
    }

    public final String getPostal() {
        return postal;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final String getDistrict() {
        return district;
    }

    public final String getAddress() {
        return address;
    }

    public final String getRegion() {
        return region;
    }
}
