/*
 * Shows the user's saved train or flight passengers in a checkable list and sends the ticked ones
 * back over EventBus. The "modlue" extra picks the train or airport endpoints. Each fetch rebuilds
 * the shared PassengerBean list and installs a new adapter over it. A long press on a row opens a
 * confirm dialog. Its OK button sends a removal PUT, and on success that index is dropped from
 * both the display list and the raw server list, which must stay index-aligned. The add button
 * opens AddNewPassengerActivity for a result, and a matching result triggers a refetch.
 */
package com.obveren.radish.ui.index.life;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hellosliu.easyrecyclerview.EasyRecylerView;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.PassengerBean;
import com.obveren.radish.entity.eventbus.MsgBean;
import com.obveren.radish.entity.eventbus.TrainBean;
import com.obveren.radish.entity.params.DeleteFJParams;
import com.obveren.radish.entity.params.FeiJiPersonListParams;
import com.obveren.radish.entity.params.GetTrainPersonInfoParams;
import com.obveren.radish.entity.params.TrainDeletePsersonParams;
import com.obveren.radish.oninterface.OnClickLisener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

public class AddPassengerActivity extends CustomBaseActivity {
    @BindView(R.id.tv_Determine)
    TextView tvDetermine;
    @BindView(R.id.mEasyRecylerView)
    EasyRecylerView mEasyRecylerView;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    /**
     * Display rows shared by reference with whichever adapter is current, so removals here show in
     * the list. Index i must match index i of resultList (train) or listBeen (flight), because
     * deletions use the same position in both.
     */
    private List<PassengerBean> list = new ArrayList<>();

    /**
     * Raw train records from the last successful train fetch, kept in server order alongside list.
     */
    private List<GetTrainPersonInfoParams.ListBean> resultList;
    private AddPassengerAdapter addPassengerAdapter;
    /**
     * "train" selects the train fetch, the train add request code and the train delete path.
     * listCallBack checks for "aircraft" instead, so any value other than those two loads flights
     * but posts a TrainBean.
     */
    private String modlue;
    private String sourceMode;
    /**
     * Adapter used for the train list; addPassengerAdapter serves the flight list. Each delete
     * callback notifies only the adapter of its own mode.
     */
    private AddPassengerAdapter addPassengerAdapter1;
    /**
     * Row indices to show pre-ticked. It is read only when the "F" extra equals "f", and stays
     * null otherwise.
     */
    private List<Integer> positionlist;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_addpassenger;
    }

    @Override
    public void initVariables() {
        Intent intent = getIntent();
        modlue = intent.getStringExtra("modlue");
        // The caller must supply the "F" extra, because equals is called on it directly.
        sourceMode = intent.getStringExtra("F");
        if (sourceMode.equals("f")) {
            positionlist = (List<Integer>) intent.getSerializableExtra("positionlist");
        }

    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle("选择乘客");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        tvDetermine.setVisibility(View.VISIBLE);
        tvDetermine.setTextColor(getResources().getColor(R.color.text_black));
        // Only the exact string "train" loads train passengers; every other value, including
        // "aircraft", loads flight passengers.
        if (modlue.equals("train")) {
            findPerson();
        } else {
            findFJPerson();
        }

        tvDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listCallBack();
            }
        });


    }

    /**
     * Raw flight records from the last successful flight fetch, index-aligned with list.
     */
    private List<FeiJiPersonListParams.ListBean> listBeen;

    /**
     * 删除飞机订票的人员
     *
     * @param list 集合
     * @param p    当前位置
     */
    private void deletePserson(List<FeiJiPersonListParams.ListBean> list, final int p) {
        // Sends the record id at position p to the airport removal endpoint. On success, index p
        // is removed from the display list and from listBeen so both stay aligned. On failure,
        // only a toast with the status code and message is shown and nothing is removed.
        DialogManager.showLoading(this);
        DeleteFJParams params = new DeleteFJParams();
        params.set_t(getToken());
        params.setId(list.get(p).getId());
        RookieHttpUtils.executePut(this, "airport/removeuser", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                showToast("删除成功!");
                // The row leaves the backing list before notifyItemRemoved, so the adapter's count
                // already matches when RecyclerView reacts. For example, with 3 rows and p = 1,
                // the count becomes 2 and the old row 2 slides up to 1.
                AddPassengerActivity.this.list.remove(p);
                addPassengerAdapter.notifyItemRemoved(p);
                listBeen.remove(p);
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                showToast(statusCode + " " + failedMessage);
            }
        });
    }

    /**
     * 火车订票删除乘客
     *
     * @param list 集合
     * @param p    位置
     */
    private void deletePerson(List<GetTrainPersonInfoParams.ListBean> list, final int p) {
        // Train counterpart of deletePserson. It targets the train removal endpoint and on success
        // removes index p from list and resultList and notifies addPassengerAdapter1.
        DialogManager.showLoading(this);
        TrainDeletePsersonParams params = new TrainDeletePsersonParams();
        params.set_t(getToken());
        params.setId(list.get(p).getId());
        RookieHttpUtils.executePut(this, "train/removeuser", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                TrainDeletePsersonParams params1 = (TrainDeletePsersonParams) w;
                showToast("删除乘客成功");
                AddPassengerActivity.this.list.remove(p);
                addPassengerAdapter1.notifyItemRemoved(p);
                resultList.remove(p);
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                showToast(statusCode + " " + failedMessage);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes match those chosen in onClick. 101 with result 257 refetches flight
        // passengers, and 102 with 258 refetches train passengers. Both first take modlue and
        // sourceMode from the returned extras. Any other code pair, or a null Intent, changes
        // nothing.
        if (requestCode == 101) {
            if (resultCode == 257) {
                if (data != null) {
                    modlue = data.getStringExtra("modlue");
                    sourceMode = data.getStringExtra("F");
                    findFJPerson();
                }
            }
        } else if (requestCode == 102) {
            if (resultCode == 258) {
                if (data != null) {
                    modlue = data.getStringExtra("modlue");
                    sourceMode = data.getStringExtra("F");
                    findPerson();
                }
            }
        }

    }

    @Override
    public void loadData() {

    }

    private void findPerson() {
        // Requests the train passenger list with pn "1" and isall "1". The reply arrives in the
        // callback, where the loading dialog is closed on both outcomes.
        DialogManager.showLoading(this);
        GetTrainPersonInfoParams params = new GetTrainPersonInfoParams();
        params.set_t(getToken());
        params.setPn("1");
        params.setIsall("1");
        RookieHttpUtils.executePut(this, "train/getmyuser", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                GetTrainPersonInfoParams result = (GetTrainPersonInfoParams) w;
                resultList = result.getList();
                // When the reply is empty, only a toast appears. list and the current adapter keep
                // their previous contents, so an earlier list stays on screen.
                if (resultList.size() == 0) {
                    showToast("暂无更多乘客信息");
                } else {
                    // Clearing before the rebuild keeps a refetch (for example, after adding a
                    // passenger) from duplicating rows.
                    list.clear();
                    for (int i = 0; i < resultList.size(); i++) {
                        GetTrainPersonInfoParams.ListBean bean1 = resultList.get(i);
                        PassengerBean bean = new PassengerBean();
                        bean.setIDNumber(bean1.getPassportseno());
                        bean.setName(bean1.getPassengersename());
                        bean.setIdtype(bean1.getPassporttypeseidname());
                        // The ticket type name is stored as the passenger name and the ticket type
                        // code as the passenger type. Train beans get no id or birthday, unlike
                        // flight beans.
                        bean.setPassengerName(bean1.getPiaotypename());
                        bean.setPassengerType(bean1.getPiaotype());
                        bean.setIdtypenum(bean1.getPassporttypeseid());
                        list.add(bean);
                    }
                    // A new adapter is created on every successful fetch. Its long press handler
                    // receives the whole response, and deletion later reads the list from it.
                    addPassengerAdapter1 = new AddPassengerAdapter(list);
                    mEasyRecylerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    mEasyRecylerView.setAdapter(addPassengerAdapter1);
                    addPassengerAdapter1.setOnClickLisener(new OnClickLisener() {
                        @Override
                        public void onClick(int position) {
                            showTicketMenus(result, position);
                        }
                    });
                }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                showToast(statusCode + " " + failedMessage);
            }
        });
    }

    /**
     * 删除
     *
     * @param listBeen  联系人集合
     * @param position 集合位置
     */
    private void showTicketMenus(final GetTrainPersonInfoParams listBeen, final int position) {
        //提示框
        AlertDialog.Builder builder = new AlertDialog.Builder(AddPassengerActivity.this);//创建一个提示框
        //找布局
        View view_Alert = LayoutInflater.from(AddPassengerActivity.this).inflate(R.layout.tuipiao_menu, null);
        builder.setView(view_Alert);//加载布局
        final Dialog dialog = builder.create();//创建
        dialog.show();//显示
        dialog.setCanceledOnTouchOutside(false);//点击屏幕，不能关闭提示框

        // OK starts the asynchronous delete and then dismisses at once, so the dialog is closed
        // before the server answers. Cancel only dismisses.
        TextView tv_SFZ = (TextView) view_Alert.findViewById(R.id.tv_OK);//确定
        TextView tvCancel = (TextView) view_Alert.findViewById(R.id.tv_cancel);//取消

        tv_SFZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除乘客并关闭提示框
                deletePerson(listBeen.getList(), position);
                dialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void findFJPerson() {
        // Flight version of findPerson. It uses the airport endpoint, fills listBeen and installs
        // addPassengerAdapter.
        DialogManager.showLoading(this);
        FeiJiPersonListParams params = new FeiJiPersonListParams();
        params.set_t(getToken());
        params.setPn("1");
        params.setIsall("1");
        RookieHttpUtils.executePut(this, "airport/getmyuser", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                FeiJiPersonListParams result = (FeiJiPersonListParams) w;
                listBeen = result.getList();
                if (listBeen.size() == 0) {
                    showToast("暂无更多乘客信息");
                } else {
                    list.clear();
                    for (int i = 0; i < listBeen.size(); i++) {
                        FeiJiPersonListParams.ListBean bean1 = listBeen.get(i);
                        PassengerBean bean = new PassengerBean();
                        bean.setIDNumber(bean1.getIdNumber());
                        bean.setName(bean1.getPassengerName());
                        // An id type of "0" is shown as an ID card and every other code as other,
                        // while the raw code is kept in idtypenum. A null id type would throw
                        // here.
                        if (bean1.getIdType().equals("0")) {
                            bean.setIdtype("身份证");
                        } else {
                            bean.setIdtype("其他");
                        }
                        // Both the displayed passenger name field and the type field receive the
                        // same passenger type value.
                        bean.setPassengerName(bean1.getPassengerType());
                        bean.setPassengerType(bean1.getPassengerType());
                        bean.setIdtypenum(bean1.getIdType());
                        // The record id is copied so the bean can be matched to the server entry.
                        bean.setId(bean1.getId());
                        bean.setIdBirthday(bean1.getBirthday());
                        list.add(bean);
                    }
                    addPassengerAdapter = new AddPassengerAdapter(list);
                    mEasyRecylerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    mEasyRecylerView.setAdapter(addPassengerAdapter);
                    addPassengerAdapter.setOnClickLisener(new OnClickLisener() {
                        @Override
                        public void onClick(int position) {
                            showTicketMenu(listBeen, position);
                        }
                    });
                }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                showToast(statusCode + " " + failedMessage);
            }
        });
    }

    /**
     * 删除
     *
     * @param listBeen  联系人集合
     * @param position 集合位置
     */
    private void showTicketMenu(final List<FeiJiPersonListParams.ListBean> listBeen, final int position) {
        //提示框
        AlertDialog.Builder builder = new AlertDialog.Builder(AddPassengerActivity.this);//创建一个提示框
        //找布局
        View view_Alert = LayoutInflater.from(AddPassengerActivity.this).inflate(R.layout.tuipiao_menu, null);
        builder.setView(view_Alert);//加载布局
        final Dialog dialog = builder.create();//创建
        dialog.show();//显示
        dialog.setCanceledOnTouchOutside(false);//点击屏幕，不能关闭提示框

        TextView tv_SFZ = (TextView) view_Alert.findViewById(R.id.tv_OK);//确定
        TextView tvCancel = (TextView) view_Alert.findViewById(R.id.tv_cancel);//取消

        // Same dialog as showTicketMenus, but OK calls the flight delete with the list captured
        // when the adapter was built.
        tv_SFZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除乘客并关闭提示框
                deletePserson(listBeen, position);
                dialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @OnClick(R.id.ib_add)
    public void onClick(View view) {
        // The request code tells onActivityResult which list to reload: 102 for train and 101
        // otherwise. Both branches pass the same "modlue" extra.
        if (modlue.equals("train")) {
            Intent intent = new Intent(this, AddNewPassengerActivity.class);
            intent.putExtra("modlue", modlue);
            startActivityForResult(intent, 102);
        } else {
            Intent intent = new Intent(this, AddNewPassengerActivity.class);
            intent.putExtra("modlue", modlue);
            startActivityForResult(intent, 101);
        }
    }

    /**
     * 把选中的乘客通过EventBus发送出去并关闭界面
     */
    private void listCallBack() {
        // With no rows at all, the screen stays open with a toast. If there are rows but none are
        // ticked, empty lists are still posted and the screen closes.
        if (list.size() == 0) {
            showToast("请添加乘客!");
        } else {
            List<Integer> position = new ArrayList<>();
            ArrayList<PassengerBean> list1 = new ArrayList<>();
            // Collects ticked beans and their indices in list order. For example, flags [true,
            // false, true] give two beans and positions [0, 2].
            for (int i = 0; i < list.size(); i++) {
                boolean flag = list.get(i).getFlag();
                if (flag) {
                    list1.add(list.get(i));
                    position.add(i);
                }
            }
            // MsgBean takes (beans, positions) and TrainBean takes (positions, beans). The
            // argument order differs between the two.
            if (modlue.equals("aircraft")) {
                EventBus.getDefault().post(new MsgBean(list1, position));
                finish();
            } else {
                EventBus.getDefault().post(new TrainBean(position, list1));
                finish();
            }
        }
    }

    /**
     * Reads and mutates the activity's list through the reference it was given. It also reads the
     * outer positionlist, so it cannot be detached from the activity.
     */
    class AddPassengerAdapter extends RecyclerView.Adapter<AddPassengerAdapter.AddPassengerHolder> {
        private List<PassengerBean> list;
        private OnClickLisener onClickLisener;

        public void setOnClickLisener(OnClickLisener onClickLisener) {
            this.onClickLisener = onClickLisener;
        }

        public AddPassengerAdapter(List<PassengerBean> list) {
            this.list = list;
        }

        public void addData(List<PassengerBean> list) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        private void clear() {
            list.clear();
            notifyDataSetChanged();
        }

        @Override
        public AddPassengerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AddPassengerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_addpassenger, parent, false));
        }

        @Override
        public void onBindViewHolder(final AddPassengerHolder holder, final int position) {
            holder.tvName.setText(list.get(position).getName());
            holder.tvIdnumber.setText(list.get(position).getIDNumber());
            // The old listener is detached first, because a recycled holder still carries the
            // listener of its previous row. setChecked would otherwise fire it and rewrite that
            // row's flag.
            holder.mCheckBox.setOnCheckedChangeListener(null);
            holder.mCheckBox.setChecked(list.get(position).getFlag());

            //遍历选中的集合设置checkBox
            if (positionlist != null && positionlist.size() != 0) {
                for (int i = 0; i < positionlist.size(); i++) {
                    Integer integer = positionlist.get(i);
                    if (integer == position) {
                        holder.mCheckBox.setChecked(true);
                    }
                }
            }

            holder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The position is read at click time rather than taken from the bind
                    // parameter, because rows can shift after a deletion. NO_POSITION means the
                    // row is being removed.
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    PassengerBean bean = list.get(pos);
                    if (isChecked) {
                        bean.setFlag(true);
                    } else {
                        bean.setFlag(false);
                    }
                    // Inserting the bean after pos and then removing index pos leaves that same
                    // bean at pos, so the list's size and order do not change. The effective
                    // change is the flag set above.
                    list.add(pos + 1, bean);
                    list.remove(pos);
                }
            });

        }


        @Override
        public int getItemCount() {
            return list.size();
        }

        class AddPassengerHolder extends RecyclerView.ViewHolder {

            TextView tvName;
            TextView tvIdnumber;
            CheckBox mCheckBox;
            LinearLayout ll;

            public AddPassengerHolder(View itemView) {
                super(itemView);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                tvIdnumber = (TextView) itemView.findViewById(R.id.tv_idnumber);
                mCheckBox = (CheckBox) itemView.findViewById(R.id.mCheckBox);
                ll = (LinearLayout) itemView.findViewById(R.id.ll_layout);
                // A long press is ignored while getAdapterPosition() is RecyclerView.NO_POSITION
                // (-1). onClickLisener must be set before the first
                // long press.
                ll.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int pos = getAdapterPosition();
                        if (pos != RecyclerView.NO_POSITION) {
                            onClickLisener.onClick(pos);
                        }
                        return true;
                    }
                });
            }
        }

    }
}
