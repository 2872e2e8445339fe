/*
 * Shows emergency contacts in a RecyclerView, one row per contact with the full name and an edit
 * icon and a delete icon. The constructor takes the contact list and a callback from the contact
 * list screen. Row taps go back through that callback: delete passes the contact's id and edit
 * passes the whole contact. The adapter never changes the list itself.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.requestmodel.EmergencyContactRespPojo;
import com.pelteria.mobility.cariqlib.ui.EmergencyContactListActivity;

import java.util.ArrayList;
import java.util.List;

public class EmergencyContactListAdapter extends RecyclerView.Adapter<EmergencyContactListAdapter.ViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list reference, so the default
     * only exists until construction ends. getItemCount reads the caller's list size on each call.
     */
    List<EmergencyContactRespPojo> contactRespPojos = new ArrayList<>();
    /**
     * Receives every delete and edit tap. It must be non-null by the time a row is tapped, because
     * the listeners call it without a check.
     */
    EmergencyContactListActivity.AdapterClickCallback clickCallback;

    /**
     * Stores both arguments as given, with no copy.
     */
    public EmergencyContactListAdapter(List<EmergencyContactRespPojo> contactRespPojos, EmergencyContactListActivity.AdapterClickCallback clickCallback) {
        this.contactRespPojos = contactRespPojos;
        this.clickCallback = clickCallback;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The parent is passed so the row gets its layout parameters, but attachToRoot is false
        // because RecyclerView attaches the row itself.
        View view = layoutInflater.inflate(R.layout.row_emergency_contact, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Joins first and last name with one space. String concatenation prints a null part as the
        // word null: first name Ann with a null last name gives "Ann null".
        holder.tvName.setText(contactRespPojos.get(position).getFirstName() + " " + contactRespPojos.get(position).getLastName());
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener keeps the position it was bound with and looks up the contact only
                // when tapped. Only that contact's id reaches the delete callback.
                clickCallback.deleteCallback(contactRespPojos.get(position).getId());
            }
        });

        holder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over the whole contact object rather than its id, unlike delete.
                clickCallback.editCallback(contactRespPojos.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the caller's list, so the count follows any change made to it there.
        return contactRespPojos.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter. Its three views
     * are looked up once, when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView imgEdit, imgDelete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // These ids must exist in row_emergency_contact. Otherwise the fields stay null and
            // binding a row fails.
            tvName = itemView.findViewById(R.id.tvName);
            imgEdit = itemView.findViewById(R.id.imgEdit);
            imgDelete = itemView.findViewById(R.id.imgDelete);
        }
    }
}
