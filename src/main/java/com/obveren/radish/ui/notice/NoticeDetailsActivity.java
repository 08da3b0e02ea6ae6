/*
 * Loads one notice by the id passed in the "id" extra and shows its content, its publish date and
 * the publisher's profile figures. loadData sends the detail request. On success the response is
 * kept in result, and a tap on the user row then calls initUser. initUser looks up the publisher's
 * account type and opens either the organisation profile or the personal profile. If the detail
 * request failed, the same tap shows the stored failure message instead.
 */
package com.obveren.radish.ui.notice;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.params.me.GetUserInfoParams;
import com.obveren.radish.entity.params.notice.NoticeDetailsParams;
import com.obveren.radish.ui.index.details.PersonalDetailsActivity;
import com.obveren.radish.ui.index.details.PersonalMechanismDetailsActivity;
import com.obveren.radish.utils.GlideRoundTransform;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

/**
 * 公告详情
 */
public class NoticeDetailsActivity extends CustomBaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_notice)
    TextView noticeTv;
    @BindView(R.id.tv_notice_content)
    TextView contentTv;
    @BindView(R.id.tv_notice_time)
    TextView timeTv;
    @BindView(R.id.iv_avatar)
    ImageView avatarIv;
    @BindView(R.id.tv_name)
    TextView nameTv;

    @BindView(R.id.tv_publish_num)
    TextView publishNumTv;
    @BindView(R.id.tv_find_num)
    TextView findNumTv;
    @BindView(R.id.tv_love_num)
    TextView loveNumTv;
    @BindView(R.id.ll_user_info)
    LinearLayout userLL;

    private String id;
    private NoticeDetailsParams result;
    /**
     * Set false by a failed detail request and true by a successful one. The user-row click checks
     * it to choose between opening a profile and showing failMsg.
     */
    private boolean userStatus=true;
    private String failMsg;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_notice_details;
    }

    @Override
    public void initVariables() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        toolbarTitle.setText("公告");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);

        userLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a profile only once a detail response has been stored. Before that, a tap
                // does nothing.
                if (userStatus){
                    if (result != null) {
                        initUser(result.getInfo().getUser_id());
                    }
                }else {
                    showToast(failMsg);

                }
            }
        });

    }

    @Override
    public void loadData() {
        DialogManager.showLoading(this);
        NoticeDetailsParams params=new NoticeDetailsParams();
        params.set_t(getToken());
        params.setId(id);
        // The response is cast to NoticeDetailsParams. It is stored before rendering, so initUser
        // can read the publisher id from it later.
        RookieHttpUtils.executePut(this, "notice/info", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                NoticeDetailsParams bean= (NoticeDetailsParams) w;

                result=bean;
                setContent(bean);
                userStatus=true;
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                showToast(failedMessage);
                userStatus=false;
                failMsg=failedMessage;
            }
        });

    }

    private void setContent(NoticeDetailsParams bean) {
        noticeTv.setText("公告");
        contentTv.setText(bean.getInfo().getContent());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // create_time is parsed as whole seconds and multiplied by 1000 to get milliseconds for
        // Date. A non-numeric value makes parseLong throw.
        Date date = new Date(Long.parseLong(bean.getInfo().getCreate_time()) * 1000);
        timeTv.setText("发布于 " + sdf.format(date));

        Glide.with(this)
                .load(bean.getInfo().getAvatar().getM())
                .transform(new GlideRoundTransform(this,3))
                .error(R.mipmap.head)
                .into(avatarIv);
        nameTv.setText(bean.getInfo().getUser_name());
        // Each figure is shown after its label and a middle dot, for example "发布数·12" when the
        // publisher has 12 posts.
        publishNumTv.setText("发布数·"+bean.getInfo().getUser_issue());
        findNumTv.setText("已找到·"+bean.getInfo().getUser_find());
        loveNumTv.setText("爱心值·"+bean.getInfo().getLove());
    }

    /**
     * Fetches the publisher's account from passport/center. An info type of "2" opens
     * PersonalMechanismDetailsActivity, and any other type opens PersonalDetailsActivity. Both
     * receive the publisher id from the stored detail result, with empty title and status extras.
     */
    private void initUser(String id){
        GetUserInfoParams params=new GetUserInfoParams();
        params.set_t(getToken());
        params.setId(id);
        RookieHttpUtils.executePut(NoticeDetailsActivity.this, "passport/center", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                GetUserInfoParams bean= (GetUserInfoParams) w;
                Intent intent;
                if (bean.getInfo().getType().equals("2")){
                    intent = new Intent(NoticeDetailsActivity.this, PersonalMechanismDetailsActivity.class);
                }else {
                    intent = new Intent(NoticeDetailsActivity.this, PersonalDetailsActivity.class);
                }
                intent.putExtra("id", result.getInfo().getUser_id());

                intent.putExtra("title","");
                intent.putExtra("status","");
                startActivity(intent);
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                // Appends the HTTP status code to the failure message, for example "message(500)".
                showToast(failedMessage+"("+statusCode+")");
            }
        });
    }

}
