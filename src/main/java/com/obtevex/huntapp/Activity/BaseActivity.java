/*
 * Gives activities two ways to link a view model's progress flag to the shared progress dialog,
 * plus a shortcut for opening another activity. Each setup method takes the view model scoped to
 * the given activity, so fragments that fetch the same model from that activity drive the same
 * dialog. A true value shows the dialog and a false value hides it. The observer follows the
 * activity's lifecycle, so it stops getting values once that activity is destroyed.
 */
package com.obtevex.huntapp.Activity;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.obtevex.huntapp.Activity.Chats.ViewModels.ChatViewModal;
import com.obtevex.huntapp.Activity.Highlights.ViewModels.HighlightViewModal;
import com.obtevex.huntapp.Utility.CommandMethod;

public class BaseActivity extends AppCompatActivity {
    HighlightViewModal highlightViewModal;
    ChatViewModal chatViewModal;

    /**
     * Call this once per activity. Each call adds another observer, and each observer shows or
     * hides the dialog again on every change.
     */
    public void Progress_Setup(final FragmentActivity activity) {
        highlightViewModal = ViewModelProviders.of(activity).get(HighlightViewModal.class);
        highlightViewModal.progressbarObservable.observe(
                activity,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        if (aBoolean) {
                            CommandMethod.showProgressDialog(activity);
                        } else {
                            CommandMethod.hideProgressDialog(activity);
                        }
                    }
                }
        );
    }  public void Progress_SetupChat(final FragmentActivity activity) {
        chatViewModal = ViewModelProviders.of(activity).get(ChatViewModal.class);
        chatViewModal.progressbarObservable.observe(
                activity,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        if (aBoolean) {
                            CommandMethod.showProgressDialog(activity);
                        } else {
                            CommandMethod.hideProgressDialog(activity);
                        }
                    }
                }
        );
    }


 /**
  * The passed activity is used only as the Intent's context. The launch goes through this
  * activity's startActivity, and neither activity is finished.
  */
 public   void Switch_Screen(Activity activity, Class aClass) {
        startActivity(new Intent(activity, aClass));
    }
}
