/*
 * Shows each discovered DLNA device as a two-line row: the device's friendly name, then its
 * display string. DeviceActivity fills it through ArrayAdapter's clear and addAll, and getView
 * recycles rows.
 */
package com.telnotec.androidapp.dlna;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telnotec.androidapp.R;

import com.ykbjson.lib.screening.bean.DeviceInfo;

import org.fourthline.cling.model.meta.Device;

public class DeviceListAdapter extends ArrayAdapter<DeviceInfo> {
    private static final String TAG = "DevicesAdapter";
    private LayoutInflater inflater;

    public DeviceListAdapter(Context context) {
        // Resource 0 is not used by this class, since getView inflates the row layout itself.
        super(context, 0);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; only a null convertView is inflated.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.item_dlna_device, parent, false);

        DeviceInfo dlnaDevice = getItem(position);

        // A null item returns the row unfilled, which on a recycled row keeps the old text.
        if (dlnaDevice == null) {
            return convertView;
        }

        //adapter加载数据
        Device device = dlnaDevice.getDevice();
        TextView line1 = convertView.findViewById(R.id.listview_item_line_one);
        line1.setText(device.getDetails().getFriendlyName());
        TextView line2 = convertView.findViewById(R.id.listview_item_line_two);
        line2.setText(device.getDisplayString());

        return convertView;
    }
}
