/*
 * Shows one Transport record as label-and-value rows through InfoListActivity. load asks
 * TransportService using studentParams and passes the reply to store as a one-element list,
 * together with a database save and the getTransport query used to read it back. addRows then
 * turns the record into rows.
 */
package com.belbevo.hpsc.activities;

import android.text.TextUtils;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.adapters.InfoRowAdapter;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.domains.tables.Transport;
import com.belbevo.hpsc.services.TransportService;

import java.util.Collections;
import java.util.List;

/**
 * The student's pickup and drop routes, stops and times, and the driver and attendants with their
 * numbers (tile "transport").
 */
public class TransportDetailActivity extends InfoListActivity {

    @Override
    protected void load() {
        fetch(TransportService.getService().getTransportDetails(studentParams()), new Reply<Transport>() {
            @Override
            void onBody(Transport transport) {
                // The reply is a single object, so it is wrapped in a one-element list before it
                // is stored.
                store(Collections.singletonList(transport), () -> DatabaseOperations.saveObject(transport, ""), R.string.getTransport, "");
            }
        });
    }

    @Override
    protected void addRows(Object record, List<InfoRowAdapter.Row> rows) {
        Transport transport = (Transport) record;
        // Pickup and drop always get a row, even when their route, stop and time fields are empty.
        rows.add(new InfoRowAdapter.Row(getString(R.string.transport_pickup),
                getString(R.string.transport_route, transport.pickup_route, transport.pickup_stop, transport.pickup_time), null));
        rows.add(new InfoRowAdapter.Row(getString(R.string.transport_drop),
                getString(R.string.transport_route, transport.drop_route, transport.drop_stop, transport.drop_time), null));
        addPerson(rows, R.string.transport_driver, transport.driver_name, transport.driver_contactno);
        addPerson(rows, R.string.transport_conductor, transport.conductor_name, transport.conductor_contactno);
        addPerson(rows, R.string.transport_incharge, transport.first_incharge_name, transport.first_incharge_contactno);
        // Both incharges share one label. A person with an empty name gets no row, whatever the
        // number.
        addPerson(rows, R.string.transport_incharge, transport.second_incharge_name, transport.second_incharge_contactno);
    }

    private void addPerson(List<InfoRowAdapter.Row> rows, int role, String name, String number) {
        if (!TextUtils.isEmpty(name))
            rows.add(new InfoRowAdapter.Row(getString(role), getString(R.string.transport_person, name, number), null));
    }
}
