/*
 * Screen for adding a passenger in one of two modes chosen by the "modlue" intent extra: "train",
 * or anything else, which is handled as flight. initVariables must read the mode before initViews,
 * which uses it to pick the default adult ticket code. The document-type dialog stores a
 * mode-specific code in id_type. Confirming validates the form, sends a PUT to the train or
 * airport add-user endpoint, and on success finishes with result code 258 for train or 257 for
 * flight, putting the mode back in the result intent.
 */
package com.obveren.radish.ui.index.life;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.PassengerBean;
import com.obveren.radish.entity.eventbus.PayMsgBean;
import com.obveren.radish.entity.params.AddFJParams;
import com.obveren.radish.entity.params.TrainAddParams;

import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

public class AddNewPassengerActivity extends CustomBaseActivity{
    @BindView(R.id.name)//姓名
            EditText name;
    @BindView(R.id.tv_idtype)//证件类型
            TextView tvIdtype;
    @BindView(R.id.tv_personidtype)//购票类型
            TextView tvPersonidtype;
    @BindView(R.id.id_number)//证件号码
            EditText idNumber;
    @BindView(R.id.id_birthday)//出生日期
            EditText idBirthday;
    @BindView(R.id.id_type)
    LinearLayout idType;
    @BindView(R.id.id_person_type)
    LinearLayout idPersonType;
    @BindView(R.id.btn_QD)
    TextView btnQD;
    /**
     * Mode from the intent; the launching intent must supply it, because equals is called on it
     * directly here and in several handlers.
     */
    private String modlue;
    /**
     * Document-type code sent to the server; set only from the dialog, so it stays null until a
     * choice is made and becomes empty after cancel.
     */
    private String id_type;
    /**
     * Ticket type code: "1" in train mode, "ADULT" otherwise; set once in initViews and not
     * changed afterwards.
     */
    private String tickertype;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_addnewpassenger;
    }

    @Override
    public void initVariables() {
        modlue=getIntent().getStringExtra("modlue");
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle("新增乘客");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        // Both branches show the same adult label; only the code sent to the server differs.
        if(modlue.equals("train")){
            tvPersonidtype.setText("成人票");
            tickertype="1";//车票类型
        }else {
            tvPersonidtype.setText("成人票");
            tickertype="ADULT";//飞机票类型
        }
    }

    @Override
    public void loadData() {

    }
    /**
     * Only the document-type row and the confirm button get handlers, so the ticket-type label
     * keeps the default set in initViews.
     */
    @OnClick({R.id.id_type,R.id.btn_QD})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_type:
                showMenu();
                break;
            case R.id.btn_QD:
                if(modlue.equals("train")){
                    determine();
                }else {
                    addFJ();
                }
                break;
        }
    }

    /**
     * 证件类型
     */
    private void showMenu() {
        // The dialog content comes from choice_id_type; train mode shows four options with the
        // labels set below, and flight mode keeps only the first two rows with their layout
        // labels.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        View view_Alert = LayoutInflater.from(this).inflate(R.layout.choice_id_type, null);
        builder.setView(view_Alert);
        final android.app.AlertDialog dialog = builder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        final TextView tv_SFZ=view_Alert.findViewById(R.id.tv_SFZ);
        final TextView tv_HZ=view_Alert.findViewById(R.id.tv_HZ);
        final TextView tv_QT=view_Alert.findViewById(R.id.tv_QT);
        final TextView tv_GG=view_Alert.findViewById(R.id.tv_GG);
        TextView tvCancel=view_Alert.findViewById(R.id.tv_cancel);
        if(modlue.equals("train")){
            tv_QT.setVisibility(View.VISIBLE);
            tv_SFZ.setText("二代身份证");
            tv_HZ.setText("护照");
            tv_QT.setText("港澳通行证");
            tv_GG.setText("台湾通行证");
        }else {
            // Flight mode hides both permit rows, so their listeners can only fire in train mode.
            tv_QT.setVisibility(View.GONE);
            tv_GG.setVisibility(View.GONE);
        }
        //二代身份证
        tv_SFZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first row maps to code "1" for train and "0" for flight; the label copied
                // into tvIdtype is whatever text the row shows.
                if(modlue.equals("train")){
                    tvIdtype.setText(tv_SFZ.getText().toString());
                    id_type="1";
                    dialog.dismiss();
                }else {
                    tvIdtype.setText(tv_SFZ.getText().toString());
                    id_type="0";
                    dialog.dismiss();
                }
            }
        });
        //护照
        tv_HZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The passport row maps to "B" for train and "1" for flight.
                if(modlue.equals("train")){
                    tvIdtype.setText(tv_HZ.getText().toString());
                    id_type="B";
                    dialog.dismiss();
                }else {
                    tvIdtype.setText(tv_HZ.getText().toString());
                    id_type="1";
                    dialog.dismiss();
                }
            }
        });
        //港澳通行证
        tv_QT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reachable only in train mode, since flight mode hides this row.
                id_type="C";
                tvIdtype.setText(tv_QT.getText().toString());
                dialog.dismiss();
            }
        });
        //台湾通行证
        tv_GG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                id_type="G";
                tvIdtype.setText(tv_GG.getText().toString());
                dialog.dismiss();
            }
        });
        //取消菜单
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel clears both the code and the label, so either mode's validation then
                // reports a missing document type.
                id_type="";
                tvIdtype.setText("");
                dialog.dismiss();
            }
        });
    }
    //确认
    private void determine() {
        // verifyPhone returns true when a field is missing and has already shown a toast, so that
        // branch does nothing further.
        if(verifyPhone()){
            //验证
        }else {
            // The loading dialog is dismissed in both the success and failure callbacks.
            DialogManager.showLoading(this);
            TrainAddParams params=new TrainAddParams();
            params.set_t(getToken());
            params.setPiaotype(tickertype);
            params.setPassengersename(name.getText().toString());
            params.setPiaotypename(tvPersonidtype.getText().toString());
            params.setPassportseno(idNumber.getText().toString());
            params.setPassporttypeseid(id_type);
            params.setPassporttypeseidname(tvIdtype.getText().toString());
            // Train passengers are posted to train/adduser with PUT; the callbacks read the form
            // fields again when the response arrives.
            RookieHttpUtils.executePut(this,"train/adduser",params,new IHttpDoneListener() {
                @Override
                public <W> void requestSuccess(W w, String subUrl) {
                   DialogManager.dimissDialog();
                    PayMsgBean payMsgBean=new PayMsgBean();
                    List<PassengerBean> list=new ArrayList<>();
                    PassengerBean passengerBean=new PassengerBean();
                    passengerBean.setName(name.getText().toString());
                    passengerBean.setIdtype(tvIdtype.getText().toString());
                    passengerBean.setIDNumber(idNumber.getText().toString());
                    passengerBean.setPassengerType(tickertype);
                    passengerBean.setIdtypenum(id_type);
                    passengerBean.setIdBirthday(idBirthday.getText().toString());
                    passengerBean.setPassengerName(tvPersonidtype.getText().toString());
                    list.add(passengerBean);
                    payMsgBean.setList(list);
                     // Result code 258 marks the train path; the intent carries the mode and F set
                     // to "a".
                     Intent inent=new Intent();
                     inent.putExtra("modlue",modlue);
                     inent.putExtra("F","a");
                     setResult(258,inent);
                     finish();
                }

                @Override
                public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                        // The toast joins status code and server message with a space, for example
                        // "500 " followed by the message text.
                        showToast(statusCode+" "+failedMessage);
                        DialogManager.dimissDialog();
                }
            });

        }
    }
    /**
     * 飞机添加乘机人
     */
    private void addFJ() {
        // Flight validation is separate from verifyPhone: it requires name, document code and
        // document number, stops at the first missing one, and does not require birthday or ticket
        // type.
        if(name.getText().toString().trim().equals("")){
            showToast("请输入乘客姓名");
            return;
        }
        // Checks the code, not the label: null means the dialog was never used, empty means it was
        // cancelled.
        if(id_type==null||id_type.equals("")){
            showToast("请选择证件类型");
            return;
        }
        if(idNumber.getText().toString().trim().equals("")){
            showToast("请输入证件号码");
            return;
        }
        DialogManager.showLoading(this);
        AddFJParams params=new AddFJParams();
        params.set_t(getToken());
        params.setIdNumber(idNumber.getText().toString());
        params.setIdType(id_type);
        // Mobile number is always sent empty.
        params.setPassengerMobile("");
        params.setPassengerName(name.getText().toString());
        params.setPassengerType(tickertype);
        // Birthday is sent as typed, which may be empty.
        params.setBirthday(idBirthday.getText().toString());
        RookieHttpUtils.executePut(this,"airport/adduser",params,new IHttpDoneListener(){

            @Override
            public <W> void requestSuccess(W w, String subUrl) {
           DialogManager.dimissDialog();
           showToast("添加成功！");
                Intent inent=new Intent();
                inent.putExtra("modlue",modlue);
                inent.putExtra("F","a");
                // Result code 257 marks the flight path, distinct from the train path's 258.
                setResult(257,inent);
                finish();
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
               DialogManager.dimissDialog();
                showToast(statusCode+" "+failedMessage);
            }
        });
    }
    /**
     * 校验乘客信息，有未填项时提示并返回true
     *
     * @return
     */
    private boolean verifyPhone() {
        // Starts true and turns false only when every check passes; the checks run in order, so
        // only the first missing field gets a toast.
        boolean pan = true;
        if (this.name.getText().toString().trim().equalsIgnoreCase("")) {
            showToast("请输入乘客姓名");
        }else  if (this.tvIdtype.getText().toString().equals("")) {
            showToast("请选择证件类型");
        }else  if (this.tvPersonidtype.getText().toString().equals("")) {
            showToast("请选择购票类型");
        }else  if (this.idNumber.getText().toString().trim().equalsIgnoreCase("")) {
            showToast("请输入证件号码");
        }else  if (this.idBirthday.getText().toString().trim().equalsIgnoreCase("")) {
            showToast("请输入出生日期");
        }else{
            pan=false;
        }
        return pan;
    }
}
