/*
 * Drives the ticket screen through Robolectric. It builds TicketActivity, fills its type spinner
 * and description field, presses send and reads the message of the newest dialog. Both checks run
 * in order on one activity, so the second click tests the blank-description rule only after a type
 * has been chosen. Each assertion reads whatever dialog the latest click raised.
 */
package com.zalnenor.clarin365.rules;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalnenor.clarin365.R;
import com.zalnenor.clarin365.activities.TicketActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The claims form refuses a claim without a chosen type or with a blank description. */
@RunWith(RobolectricTestRunner.class)
public class ClaimsFormTest {

    /**
     * Takes the newest dialog Robolectric saw shown, so each call sees the one raised by the
     * latest click rather than an earlier one, and reads the text of its standard message view.
     */
    private static String shownMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aClaimWithoutTypeOrDescriptionIsRefused() {
        TicketActivity activity = Robolectric.buildActivity(TicketActivity.class).setup().get();
        Spinner type = activity.findViewById(R.id.spinnerTicketsActivity);
        EditText description = activity.findViewById(R.id.editTextTicketsActivity);
        Button send = activity.findViewById(R.id.buttonTicketsActivity);

        // A description but no type chosen, so the type rule is the one reported.
        description.setText("No llegó el diario");
        send.performClick();
        assertEquals(activity.getString(R.string.claims_spinner_empty), shownMessage());

        // Chooses a type so that only the description can fail; text made only of spaces and a
        // newline still counts as blank.
        type.setSelection(2);
        description.setText("  \n ");
        send.performClick();
        assertEquals(activity.getString(R.string.claims_description_empty), shownMessage());
    }
}
