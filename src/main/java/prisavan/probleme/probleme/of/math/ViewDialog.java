/*
 * Shows a custom dialog that cannot be cancelled, over a game activity, with a title, a message
 * and up to three buttons chosen by key. key 1 hides skip and makes close also finish the
 * activity; key 2 hides replay; other values show all three. Skip calls the activity's skup and
 * then finishes it, while replay calls its onPane and leaves it open.
 */
package prisavan.probleme.probleme.of.math;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class ViewDialog {
   game activityG;
    public void showDialog(final Activity activity,String message , String title , final int key){
        final Dialog dialog = new Dialog(activity);
        // The cast throws ClassCastException unless the caller passes a game instance.
        activityG=(game) activity;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);

        TextView messageView = dialog.findViewById(R.id.text_dialog);
        TextView titleView = dialog.findViewById(R.id.a);
        messageView.setText(message);
        titleView.setText(title);
        Button replay = dialog.findViewById(R.id.replay);
        Button close = dialog.findViewById(R.id.close);
        Button skip = dialog.findViewById(R.id.skep);
        if (key==1){
            skip.setVisibility(View.GONE);
        }
        if(key==2){
            replay.setVisibility(View.GONE);
        }
// if the close button is clicked, close the custom dialog
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dialog
                dialog.dismiss();
                if (key==1)
                activity.finish();
            }
        });

        replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityG.onPane();
                dialog.dismiss();
            }
        });

        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first keeps the dialog from outliving the activity that finish
                // closes.
                dialog.dismiss();
                activityG.skup();
                activity.finish();
            }
        });

        dialog.show();

    }
}
