/*
 * Shows a styled confirmation dialog with a message passed in by the caller, a cancel choice and a
 * confirm choice. The constructor only stores the context, the message and the callback. onCreate
 * inflates the layout, wires both buttons to this dialog's onClick and fills in the message, so
 * the fields must be set before show() triggers onCreate. Confirming runs the caller's signOut
 * callback and then closes the dialog, while cancelling only closes it.
 */
package com.obveren.radish.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obveren.radish.R;

public class ChangePhoneDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView contentTx,cancel,determine;
    private String content;
    private SignOutOnClick signOutOnClick;

    /**
     * Callback run when the confirm view is tapped, before the dialog closes.
     */
    public interface SignOutOnClick{
        void signOut();
    }

    public ChangePhoneDialog(Context context, String content,SignOutOnClick signOutOnClick) {
        super(context, R.style.DialogStyle);
        this.context = context;
        this.content = content;
        this.signOutOnClick = signOutOnClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_change_phone, null);
        setContentView(view);
        contentTx = (TextView) view.findViewById(R.id.content);
        cancel = (TextView) view.findViewById(R.id.cancel);
        determine = (TextView) view.findViewById(R.id.determine);
         cancel.setOnClickListener(this);
        determine.setOnClickListener(this);
        contentTx.setText(content);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancel:
                dismiss();
                break;
            case R.id.determine:
                signOutOnClick.signOut();
                dismiss();
                break;
        }

    }
}
