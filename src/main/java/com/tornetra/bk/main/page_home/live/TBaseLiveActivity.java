/*
 * Base activity for a live-room screen that connects the room held by LiveClass to a NewVideoView
 * player and to that room's IMXClass chat group. Subclasses supply the layout and the two
 * container ids, call LiveInit once LiveClass holds the room data, and override onLiveCallback,
 * onIMCallback and receiveMsg to react. onReceive sends coded group messages to onIMCallback and
 * turns plain text, like and shopping messages into XMsgBean rows. Outgoing text and shopping
 * notices go through sendGroup, and the group is quit in clearAll and again in onDestroy.
 */
package com.tornetra.bk.main.page_home.live;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.hezong.live.IMXClass;
import com.hezong.live.bean.IMMsgBean;
import com.hezong.live.bean.RedYuData;
import com.hezong.live.bean.SendRecriverInfo;
import com.hezong.live.view.replay.NewVideoView;
import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.AppManager;
import com.tornetra.bk.main.page_home.live.bean.VideoDelBean;
import com.tornetra.bk.main.page_home.live.bean.XMsgBean;
import com.tornetra.bk.main.page_home.live.pop.LiveRedKoulingPop;
import com.tornetra.bk.main.page_home.live.pop.LiveRedPtPop;
import com.tornetra.bk.main.page_home.live.tools.LiveClass;
import com.tornetra.bk.tools.NoDoubleClickListener;
import com.tornetra.bk.tools.OnAppListener;

/**
 * Live room screen: plays the room of LiveClass in the LiveFrameLayout() container and keeps the
 * room's chat group open. Player states come to onLiveCallback (100 first start, 101 later start,
 * 102 ended); coded room events to onIMCallback (code, IMMsgBean, or the "1"/"0" text for 35);
 * chat, gift and shopping messages to receiveMsg as XMsgBean rows.
 */
public abstract class TBaseLiveActivity extends AppCompatActivity implements OnAppListener.OnViewChangeListener, IMXClass.OnIMListener {
    /**
     * businessID values that tell the message kinds apart; TEXT and SHOPPING are also used when
     * sending, while LIKE is only matched on receive.
     */
    private static final String TEXT = "liveRoomText";
    private static final String LIKE = "liveRoomLike";
    private static final String SHOPPING = "liveRoomShopping";

    /**
     * Built by the first LiveInit and kept for the activity's life; it is null before that, which
     * is why onPause checks it.
     */
    private NewVideoView videoView;
    /**
     * Set on the first PLAYING state and never cleared, so every later start reports 101 instead
     * of 100.
     */
    private boolean isStarted;

    protected abstract int getLayoutId();

    /** Container of the player. */
    protected abstract int LiveFrameLayout();

    /** Container of the red-packet rain. */
    protected abstract int LiveRedYuLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with AppManager here and removed in onDestroy, so the two calls must stay
        // paired.
        AppManager.getInstance().addActivity(this);
        setContentView(getLayoutId());
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init();
    }

    /** Joins the room's chat and starts its stream (a room not live counts as ended). */
    protected void LiveInit() {
        // LiveClass must already hold the room: data is dereferenced at once, so a null getData
        // throws a NullPointerException before anything is joined.
        VideoDelBean data = LiveClass.getInstance().getData();
        LiveClass.getInstance().hideFloat();
        // Self info is set before joining so the group sees this viewer's uid and nickname;
        // sendGroup sets it again before every send.
        IMXClass.getInstance().setSelfInfo(data.uid + "", data.user_nickname);
        IMXClass.getInstance().joinGroup(data.im_group, this);
        // The player and its listener are built only once, so a later LiveInit call reuses the
        // same view and keeps isStarted.
        if (videoView == null) {
            videoView = new NewVideoView(this);
            videoView.setVisHP(false);
            videoView.setOnPlayStateListener(new NewVideoView.OnPlayStateListener() {
                @Override
                public void onPlayState(int state) {
                    // PLAYING gives 100 the first time and 101 after that; any other state gives
                    // 102, so a PLAYING, other, PLAYING sequence reports 100, 102, 101.
                    if (state == NewVideoView.STATE_PLAYING) {
                        onLiveCallback(isStarted ? 101 : 100);
                        isStarted = true;
                    } else {
                        onLiveCallback(102);
                    }
                }
            });
        }
        ViewGroup frame = findViewById(LiveFrameLayout());
        // The view is added only while it has no parent, so calling LiveInit again does not add it
        // to the frame a second time.
        if (videoView.getParent() == null) {
            frame.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        // is_live is compared with exactly 1; any other value, including 0, passes null instead of
        // LiveClass's play URL.
        videoView.setData(data.is_live == 1 ? LiveClass.getInstance().getPlayUrl() : null);
        videoView.play();
    }

    /**
     * Empty hook that subclasses override to receive the 100, 101 and 102 states from the player
     * listener.
     */
    public void onLiveCallback(int type, Object... objects) {
    }

    /** 40, a red-packet rain, is shown here; the other codes are the subclass's. */
    public void onIMCallback(int code, Object... objects) {
        if (code == 40) {
            // Assumes objects[0] is the IMMsgBean and that its data is a RedYuData; onReceive
            // passes the whole message for every code except 35.
            showRedYu((RedYuData) ((IMMsgBean) objects[0]).data);
        }
    }

    /** Every chat row is also kept in LiveClass. */
    public void receiveMsg(XMsgBean xMsgBean) {
        // A subclass that overrides this must call super, or its rows will be missing from the
        // shared list in LiveClass.
        LiveClass.getInstance().getMsgList().add(xMsgBean);
    }

    @Override
    public void onReceive(IMMsgBean msg) {
        // Any non-zero code skips the businessID checks; for 35 the data is passed as its
        // String.valueOf text, and for every other code the whole message is passed.
        if (msg.code != 0) {
            onIMCallback(msg.code, msg.code == 35 ? String.valueOf(msg.data) : msg);
            return;
        }
        XMsgBean xMsgBean = new XMsgBean();
        xMsgBean.nick_name = msg.nick_name;
        // Every received row is marked owner 1; LiveNewMsgAdapter adds the prefix and the other
        // colour only for owner 2.
        xMsgBean.owner = 1;
        if (TEXT.equals(msg.businessID)) {
            xMsgBean.msg = (String) msg.data;
        } else if (LIKE.equals(msg.businessID)) {
            SendRecriverInfo info = (SendRecriverInfo) msg.data;
            xMsgBean.type = 5;
            xMsgBean.msg = "送出了礼物";
            // likeNum arrives as text, and a value that does not parse is ignored: "3" adds 3 to
            // give_like_num, while "abc" leaves it unchanged.
            try {
                LiveClass.getInstance().getData().give_like_num += Integer.parseInt(info.likeNum);
            } catch (NumberFormatException e) {
            }
        } else if (SHOPPING.equals(msg.businessID)) {
            xMsgBean.type = 2;
            xMsgBean.msg = "正在去购买";
        } else {
            // Messages with an unknown businessID are dropped and produce no row.
            return;
        }
        receiveMsg(xMsgBean);
    }

    /** Tells the room this viewer is shopping. */
    protected void sendGroupShoping() {
        // Shopping notices carry null data; on receive only their businessID is read.
        sendGroup(SHOPPING, null);
    }

    protected void sendGroupText(String text) {
        sendGroup(TEXT, text);
    }

    private void sendGroup(String businessID, String text) {
        // LiveClass is read again on every call, so the message always goes to the group of the
        // room currently held there.
        VideoDelBean data = LiveClass.getInstance().getData();
        IMMsgBean<String> msg = new IMMsgBean<>();
        msg.businessID = businessID;
        msg.data = text;
        IMXClass.getInstance().setSelfInfo(data.uid + "", data.user_nickname);
        IMXClass.getInstance().sendGroupMsg(data.im_group, msg);
    }

    /** A red packet in the rain container; a tap opens the grab pop of its kind. */
    private void showRedYu(final RedYuData yuData) {
        final ViewGroup redLayout = findViewById(LiveRedYuLayout());
        // The container is emptied first, so a new rain replaces the previous packet and only one
        // packet is ever shown.
        redLayout.removeAllViews();
        TextView packet = new TextView(this);
        packet.setBackgroundResource(R.drawable.bg_red_packet);
        packet.setText("抢红包");
        packet.setTextColor(getColor(R.color.C10));
        packet.setGravity(Gravity.CENTER);
        // 88 dp converted to pixels; for example, at a density of 3.0 this gives 264 px per side.
        int size = (int) (88 * getResources().getDisplayMetrics().density);
        redLayout.addView(packet, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        packet.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The room id is read when the packet is tapped, not when it was shown.
                String roomId = LiveClass.getInstance().getData().id;
                // Both pop kinds get the same listener, which removes the packet on any callback
                // code.
                OnAppListener.OnViewChangeListener onHide = new OnAppListener.OnViewChangeListener() {
                    @Override
                    public void onCallback(int code, Object... values) {
                        redLayout.removeAllViews();
                    }
                };
                // Category 2 opens the LiveRedKoulingPop; any other category opens the
                // LiveRedPtPop.
                if (yuData.redRain.category == 2) {
                    LiveRedKoulingPop pop = new LiveRedKoulingPop(TBaseLiveActivity.this, yuData, roomId);
                    pop.setOnViewChangeListener(onHide);
                    pop.show();
                } else {
                    LiveRedPtPop pop = new LiveRedPtPop(TBaseLiveActivity.this, yuData, roomId);
                    pop.setOnViewChangeListener(onHide);
                    pop.show();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only playback stops here; the chat group stays joined until clearAll or onDestroy.
        if (videoView != null) {
            videoView.stop();
        }
    }

    /** Leaves the room for good: chat, player and LiveClass state. */
    protected void clearAll() {
        // Guarded because getData may be null here, unlike in LiveInit where it is dereferenced
        // without a check.
        if (LiveClass.getInstance().getData() != null) {
            IMXClass.getInstance().quitGroup(LiveClass.getInstance().getData().im_group);
        }
        // LiveClass is cleared only after quitting, so the group id is still readable; onDestroy
        // quits the group but does not clear LiveClass.
        LiveClass.getInstance().clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Whether the group is quit depends only on LiveClass still holding data, not on whether
        // clearAll ran first.
        if (LiveClass.getInstance().getData() != null) {
            IMXClass.getInstance().quitGroup(LiveClass.getInstance().getData().im_group);
        }
        AppManager.getInstance().removeActivity(this);
    }
}
