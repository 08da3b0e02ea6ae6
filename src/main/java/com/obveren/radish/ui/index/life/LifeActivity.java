/*
 * Menu screen that leads to plane tickets, train tickets, bill recharge and games. The plane and
 * train entries both open BuyticketActivity and differ only in the type and title extras. The
 * games entry first reports the new-game notice as read to game/setread. It opens GameActivity
 * only once that call succeeds, and a failed call leaves the user here with no message. A new-game
 * marker appears when the launching intent carries isNewGame as true.
 */
package com.obveren.radish.ui.index.life;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.params.SetNewGameReadParams;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;

/**
 * 生活
 */
public class LifeActivity extends CustomBaseActivity {


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.item_new_game)
    TextView newGameRL;
    @BindView(R.id.Plane_ticket)
    LinearLayout PlaneTicket;
    @BindView(R.id.Train_tickets)
    LinearLayout TrainTickets;
    @BindView(R.id.Bill)
    LinearLayout Bill;
    @BindView(R.id.ll_game)
    LinearLayout game;
    private boolean isNewGame;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_lift;
    }

    @Override
    public void initVariables() {
        // A missing extra defaults to false, so the marker stays hidden unless the caller sets it.
        isNewGame = getIntent().getBooleanExtra("isNewGame", false);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);

        toolbarTitle.setText("生活");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        if (isNewGame) {
            newGameRL.setVisibility(View.VISIBLE);
        } else {
            newGameRL.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData() {

    }

    @OnClick({R.id.Plane_ticket, R.id.Train_tickets, R.id.Bill, R.id.ll_game})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Plane_ticket:
                Intent intent = new Intent();
                intent.setClass(this, BuyticketActivity.class);
                intent.putExtra("type", "feiji");//飞机
                // The flag "chaxun" is sent by both ticket branches, so only type and title tell
                // them apart.
                intent.putExtra("flag", "chaxun");
                intent.putExtra("title", "飞机票");//飞机
                startActivity(intent);

                break;
            case R.id.Train_tickets:
                Intent intents = new Intent();
                intents.setClass(this, BuyticketActivity.class);
                intents.putExtra("type", "huoche");//火车
                intents.putExtra("title", "火车票");
                intents.putExtra("flag", "chaxun");
                startActivity(intents);
                break;
            case R.id.Bill:
                startActivity(new Intent(this, BillRechargeActivity.class));
                break;
            case R.id.ll_game:
                // GameActivity is not started here; setNewGameRead opens it from its success
                // callback.
                setNewGameRead();
                break;

        }
    }

    private void setNewGameRead() {
        SetNewGameReadParams params = new SetNewGameReadParams();
        params.set_t(getToken());
        RookieHttpUtils.executePut(this, "game/setread", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                startActivity(new Intent(LifeActivity.this, GameActivity.class));
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {

            }
        });
    }
}
