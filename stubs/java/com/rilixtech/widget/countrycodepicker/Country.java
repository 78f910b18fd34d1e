// Stand-in for com.rilixtech.widget.countrycodepicker (CountryCodePicker library): not the real library; a plain Spinner of the ISO countries with the members LoginNewActivity uses.
package com.rilixtech.widget.countrycodepicker;

public class Country {
    private final String iso;
    private final String name;

    Country(String iso, String name) {
        this.iso = iso;
        this.name = name;
    }

    /** The ISO 3166 country code in lower case, e.g. "gb". */
    public String getIso() {
        return iso;
    }

    /** The country's display name, shown in the list. */
    @Override
    public String toString() {
        return name;
    }
}
