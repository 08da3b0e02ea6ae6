/*
 * Shows a password prompt in the DialogStyle theme. Its cancel and confirm text buttons are looked
 * up and wired in onCreate, which runs when the dialog is first created or shown.
 */
package com.obveren.radish.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obveren.radish.R;

/**
 * Asks for the login password before a post's private remark is shown. Confirm hands the typed
 * password to the callback and then closes; cancel only closes.
 */
public class RemarkShowDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private EditText passwordEt;
    private TextView cancel, determine;
    /**
     * Set by the constructor and invoked only from the confirm branch of onClick.
     */
    private SignOutOnClick signOutOnClick;

    public interface SignOutOnClick {
        void signOut(String pwd);
    }

    public RemarkShowDialog(Context context, SignOutOnClick signOutOnClick) {
        super(context, R.style.DialogStyle);
        this.context = context;
        this.signOutOnClick = signOutOnClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent, so the root's layout_* attributes are not applied from a
        // parent; setContentView then makes this view the window content.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_remark_show, null);
        setContentView(view);
        passwordEt = (EditText) view.findViewById(R.id.et_remark_password);
        cancel = (TextView) view.findViewById(R.id.cancel);
        determine = (TextView) view.findViewById(R.id.determine);
        cancel.setOnClickListener(this);
        determine.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks on any other view id fall through with no action.
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.determine:
                // The text is passed as typed, possibly empty, and the callback runs before
                // dismiss, while the dialog is still showing.
                signOutOnClick.signOut(passwordEt.getText().toString());
                dismiss();
                break;
        }
    }
}
