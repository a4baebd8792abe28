/*
 * Builds the vehicle-position list. load either passes positions already carried in the intent
 * straight to onListLoaded or requests them from VehicleTrackingService, and addRows then turns
 * each position into one titled row.
 */
package com.belbevo.hpsc.activities;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.adapters.InfoRowAdapter;
import com.belbevo.hpsc.domains.VehicleTracking;
import com.belbevo.hpsc.services.VehicleTrackingService;

import java.util.List;

/**
 * The positions of the student's vehicle, as a list: those the splash hands in (LAT_LONG_DATA,
 * push "Transport Alert"), else fetched for the student.
 */
public class VehicleTrackingActivity extends InfoListActivity {

    @Override
    protected void load() {
        List<VehicleTracking.VehicleTrackingData> positions = getIntent().getParcelableArrayListExtra("LAT_LONG_DATA");
        // Positions present in the intent skip the network request entirely, and an empty list
        // still counts as present.
        if (positions != null) {
            onListLoaded(positions);
            return;
        }
        fetch(VehicleTrackingService.getService().getVehicleTracking(studentParams()), new Reply<VehicleTracking>() {
            @Override
            void onBody(VehicleTracking body) {
                onListLoaded(body.getData());
            }
        });
    }

    @Override
    protected void addRows(Object record, List<InfoRowAdapter.Row> rows) {
        VehicleTracking.VehicleTrackingData position = (VehicleTracking.VehicleTrackingData) record;
        // Each position becomes one row titled with its time, with latitude and longitude
        // formatted into tracking_position and no file, so InfoRowAdapter gives the row no tap
        // action.
        rows.add(new InfoRowAdapter.Row(position.getTime(),
                getString(R.string.tracking_position, position.getLatitude(), position.getLongitude()), null));
    }
}
