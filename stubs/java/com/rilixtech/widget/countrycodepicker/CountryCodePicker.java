// Stand-in for com.rilixtech.widget.countrycodepicker (CountryCodePicker library): not the real library; a plain Spinner of the ISO countries with the members LoginNewActivity uses.
package com.rilixtech.widget.countrycodepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Lists the countries of java.util.Locale by display name. India is selected at start (the
 * library's default). Choosing another country calls OnCountryChangeListener.onCountrySelected.
 */
public class CountryCodePicker extends Spinner {

    public interface OnCountryChangeListener {
        void onCountrySelected(Country selectedCountry);
    }

    private static final String DEFAULT_NAME_CODE = "in";

    private final List<Country> countries = new ArrayList<>();
    private OnCountryChangeListener onCountryChangeListener;
    private int selected;

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (String iso : Locale.getISOCountries()) {
            // Each entry has only a lower-case ISO code and a name in the device's default
            // language, while the library's countries also carry a dialling code.
            countries.add(new Country(iso.toLowerCase(Locale.ROOT), new Locale("", iso).getDisplayCountry()));
        }
        Collections.sort(countries, (a, b) -> a.toString().compareTo(b.toString()));
        ArrayAdapter<Country> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, countries);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setAdapter(adapter);
        selected = indexOf(DEFAULT_NAME_CODE);
        setSelection(selected);
        super.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first report after layout is the starting selection, not a change.
                if (position != selected) {
                    selected = position;
                    countryChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void setOnCountryChangeListener(OnCountryChangeListener onCountryChangeListener) {
        this.onCountryChangeListener = onCountryChangeListener;
    }

    private int indexOf(String nameCode) {
        for (int i = 0; i < countries.size(); i++) {
            if (countries.get(i).getIso().equalsIgnoreCase(nameCode)) {
                return i;
            }
        }
        return -1;
    }

    private void countryChanged() {
        if (onCountryChangeListener != null) {
            onCountryChangeListener.onCountrySelected(countries.get(selected));
        }
    }
}
