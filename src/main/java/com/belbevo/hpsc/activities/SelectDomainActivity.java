/*
 * Reads the stored domain list JSON and shows each domain's school name. On a tap it stores that
 * domain, points the server at the domain's base URL and then hands over to onDomainSelected. A
 * row's position maps straight into the domains list because the names are added in the same
 * order.
 */
package com.belbevo.hpsc.activities;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.domains.MultipleDomain;
import com.belbevo.hpsc.domains.tables.Domain;
import com.belbevo.hpsc.utils.PreferenceService;
import com.belbevo.hpsc.utils.ServerData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the schools of "CompleteDomainList"; the one picked is stored under the keys the splash
 * reads and the login screen follows.
 */
public class SelectDomainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_domain);
        ButterKnife.bind(this);
        setupToolbar();
        // Parsed once; the final list is read later by the click listener, so its order must stay
        // the same as names.
        final List<Domain> domains = new Gson().fromJson(PreferenceService.getInstance().getString("CompleteDomainList"), MultipleDomain.class).getDomains();
        // Names are built in domain order so that a row's position indexes the same domain.
        List<String> names = new ArrayList<>();
        for (Domain domain : domains)
            names.add(domain.getSchoolDetail().getSchoolName());
        ListView listView = findViewById(R.id.lvDomains);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Domain domain = domains.get(position);
            PreferenceService preferences = PreferenceService.getInstance();
            // The chosen domain is saved locally with "DELETE_ALL" and also as JSON in
            // preferences; ConsentFormDetailsActivity reads that JSON back for its domain id.
            DatabaseOperations.saveObject(domain, "DELETE_ALL");
            preferences.put("SelectedDomain", new Gson().toJson(domain));
            preferences.put("SelectedDomainPosition", String.valueOf(position));
            preferences.put("SchoolCodeOrGroupId", domain.getSchoolDetail().getSchoolCode());
            preferences.put("SchoolName", domain.getSchoolDetail().getSchoolName());
            preferences.put("FeeTemplateForPayment", domain.getSchoolDetail().getFeeTemplate());
            // The base URL is set before onDomainSelected so that later calls go to the chosen
            // domain's server.
            ServerData.getInstance().setBaseUrl(domain.getBaseUrl());
            onDomainSelected(true, true, false);
        });
    }
}
