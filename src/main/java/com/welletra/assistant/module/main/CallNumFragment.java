/*
 * Shows the shop's queue call list, lets staff call the next number and keeps the list current
 * through a websocket. onCreateView loads the list, binds LineUpService and opens the socket. The
 * socket and the service's timer share heartbeat timestamps held by the service. Socket traffic
 * stamps the server time, and timer ticks stamp the local time. Each side checks the other, so a
 * stale service is rebound and a stale socket is reconnected. Socket messages of type 2 or 4 are
 * also posted on the EventBus as a TableUpdatedEvent, and every parsed message reloads the list.
 */
package com.welletra.assistant.module.main;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.trello.rxlifecycle4.android.FragmentEvent;
import com.welletra.assistant.R;
import com.welletra.assistant.common.GsonManager;
import com.welletra.assistant.common.base.BaseFragment;
import com.welletra.assistant.common.utils.MyLog;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.common.utils.UserCenter;
import com.welletra.assistant.http.EasyPaySubscriber;
import com.welletra.assistant.http.HttpConstants;
import com.welletra.assistant.module.event.TableUpdatedEvent;
import com.welletra.assistant.module.main.adapter.CallListAdapter;
import com.welletra.assistant.module.main.entity.CallNumList;
import com.welletra.assistant.module.main.entity.CallNumListEntity;
import com.welletra.assistant.module.main.entity.CallNumNextEntity;
import com.welletra.assistant.module.main.entity.WsLineUpConnEntity;
import com.welletra.assistant.module.main.entity.WsReceiveLineUpEntity;
import com.welletra.assistant.module.main.service.LineUpService;
import com.welletra.assistant.module.service.OnTimerServiceListener;
import com.welletra.assistant.module.view.ActionBarView;
import com.welletra.assistant.net.NetManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.net.URI;
import java.net.URISyntaxException;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

public class CallNumFragment extends BaseFragment {

    private ListView lv_call_num;
    private TextView tv_clean_table_num;
    /**
     * Set only once the service connects. Binding finishes asynchronously, so the heartbeat code
     * checks it for null.
     */
    private LineUpService.MyBinder myBinder;
    /**
     * Replaced on each rebind, so the same object is later passed to unbindService.
     */
    private ServiceConn serviceConn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_call_num, null);
        initView(view);
        initData();
        return view;
    }

    /**
     * 初始化视图
     */
    private void initView(View view) {
        ActionBarView abv = view.findViewById(R.id.abv);
        abv.setTitle(R.string.queue_call);
        abv.setBackVisibility(View.GONE);

        tv_clean_table_num = view.findViewById(R.id.tv_clean_table_num);
        lv_call_num = view.findViewById(R.id.lv_call_num);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        queryCallList();
        Intent serviceIntent = new Intent(getActivity(), LineUpService.class);
        serviceConn = new ServiceConn();
        getActivity().bindService(serviceIntent, serviceConn, Context.BIND_AUTO_CREATE);

        connectWebSocket();
    }

    /**
     * Builds a new adapter on every success and wires its next button to callNext. The request is
     * disposed when the fragment is destroyed.
     */
    private void queryCallList() {
        showLoading();
        NetManager.getNetService().lineUpList("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<CallNumListEntity>(getLoadingDialog()) {
                    @Override
                    protected void onSuccess(CallNumListEntity msg) {
                        CallListAdapter adapter = new CallListAdapter(getActivity(), msg.data);
                        lv_call_num.setAdapter(adapter);
                        adapter.setOnNextClickListener(new CallListAdapter.OnNextClickListener() {
                            @Override
                            public void onClick(CallNumList data) {
                                callNext(data.categoryUniqid, data.callingId);
                            }
                        });
                    }

                    @Override
                    protected void onFail(String code, String msg, Object data) {
                        MyToast.makeText(msg);
                    }
                });
    }

    /**
     * On success it reloads the whole list instead of patching the adapter.
     */
    private void callNext(String categoryUniqid, String callingId) {
        showLoading();
        NetManager.getNetService().lineUpNext(categoryUniqid, callingId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<CallNumNextEntity>(getLoadingDialog()) {
                    @Override
                    protected void onSuccess(CallNumNextEntity msg) {
                        queryCallList();
                    }

                    @Override
                    protected void onFail(String code, String msg, Object data) {
                        MyToast.makeText(msg);
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes the list each time the fragment becomes visible.
        if (isVisibleToUser) {
            MyLog.iCustom("fragment", "可见 需要刷新数据");
            queryCallList();
        } else {
            MyLog.iCustom("fragment", "不可见");
        }
    }

    /** ---------------------------- 以下是socket相关操作代码 ---------------------------- */

    WebSocketClient mWebSocketClient;

    /**
     * Builds a new client on every call, replacing any earlier one. If the URI from HttpConstants
     * fails to parse, nothing is created and mWebSocketClient keeps its previous value.
     */
    private void connectWebSocket() {
        URI uri;
        try {
            uri = new URI(HttpConstants.getUri("web_stock_wait_ip"));
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return;
        }

        mWebSocketClient = new WebSocketClient(uri, new Draft_6455()) {
            @Override
            public void onOpen(ServerHandshake serverHandshake) {
                MyLog.iModule("排队websocket连接成功");
                WsLineUpConnEntity entity = new WsLineUpConnEntity();
                entity.shopId = UserCenter.getShopId();
                // Type 1 is sent with the shop id once per opened connection. The heartbeat sends
                // the same entity with type 6.
                entity.type = "1";
                String s = GsonManager.getInstance().toJson(entity);
                sendMsg(s);

                remarkTime();
            }

            @Override
            public void onMessage(String message) {
                // Socket callbacks run off the main thread. When the fragment has no activity to
                // post to, the message is dropped.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Every message, heartbeat included, refreshes the server-side timestamp
                        // before any filtering.
                        remarkTime();
                        // Both the bare text and its JSON-quoted form count as a server heartbeat.
                        if (message.equals("service heartbeat")||message.equals("\"service heartbeat\"")) {
                            //服务器心跳消息
                            return;
                        }
                        try {
                            WsReceiveLineUpEntity entity = GsonManager.getInstance().fromJson(message, WsReceiveLineUpEntity.class);
                            // Type 2 also updates the clean-table label. Every parsed message,
                            // whatever its type, reloads the list.
                            if ("2".equals(entity.type)) {
                                tv_clean_table_num.setText(entity.cleanTableName);
                            }
                            if ("2".equals(entity.type) || "4".equals(entity.type)) {
                                MyLog.iModule("排队收到一条信息，type->" + entity.type + ";tableName->" + entity.cleanTableName);
                                EventBus.getDefault().post(new TableUpdatedEvent(entity.cleanTableName));
                            }
                            queryCallList();

                        } catch (Exception e) {
                            // A message that fails to parse is logged and dropped without
                            // reloading the list.
                            MyLog.iModule("解析排队websocket消息出错");
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onClose(int i, String s, boolean b) {
                MyLog.iModule("排队websocket连接关闭");
                if (b) {
                    MyLog.iModule("客户端主动断开socket");
                } else {
                    MyLog.iModule("服务端断开socket");
                }
            }

            @Override
            public void onError(Exception e) {
                MyLog.iModule("连接排队websocket错误，" + e.getMessage());
            }
        };

        connect();

    }

    /**
     * Connects on a new thread. If connect throws, connectWebSocket builds a fresh client and runs
     * this again, so retries repeat for as long as connect keeps throwing.
     */
    private void connect() {
        new Thread() {
            @Override
            public void run() {
                if (mWebSocketClient != null) {
                    try {
                        mWebSocketClient.connect();
                    } catch (Exception e) {
                        e.printStackTrace();
                        connectWebSocket();
                    }
                }
            }
        }.start();
    }

    /**
     * 发送消息
     *
     * @param message
     */
    private void sendMsg(String message) {
        try {
            mWebSocketClient.send(message);
        } catch (Exception e) {
            e.printStackTrace();
            MyLog.iModule("排队websocket客户端发送出现问题 进行重连");
            // A failed send discards the client and builds a new one.
            closeConnect();
            connectWebSocket();
        }
    }

    private void closeConnect() {
        try {
            mWebSocketClient.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleared even when close throws, so a later heartbeat tick sees null and opens a new
            // connection.
            mWebSocketClient = null;
        }
    }

    /**
     * Stamps server activity in the service, then asks the service whether its local timer has
     * ticked recently. If not, the service is unbound and bound again with a new connection
     * object. Does nothing until the service is bound.
     */
    private void remarkTime() {
        if (myBinder != null) {
            myBinder.getServiceInstance().setServiceHeartTime(System.currentTimeMillis());
            if (!myBinder.getServiceInstance().checkLocalHeartTime()) {
                MyLog.iModule("本地长时间没有心跳，重新开启服务");
                Intent it = new Intent(getActivity(), LineUpService.class);
                getActivity().unbindService(serviceConn);
                serviceConn = new ServiceConn();
                getActivity().bindService(it, serviceConn, Context.BIND_AUTO_CREATE);
            }
        }
    }

    private class ServiceConn implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            MyLog.iModule("服务已经连接");
            myBinder = (LineUpService.MyBinder) iBinder;
            // The local time is stamped before remarkTime so that its check sees a fresh tick and
            // does not rebind at once.
            myBinder.getServiceInstance().setLocalHeartTime(System.currentTimeMillis());
            remarkTime();
            myBinder.getServiceInstance().setOnTimerServiceListener(new OnTimerServiceListener() {
                @Override
                public void heartbeat() {
                    if (myBinder != null) {
                        myBinder.getServiceInstance().setLocalHeartTime(System.currentTimeMillis());
                        if (mWebSocketClient==null) {
                            MyLog.iModule("websocket第一次连接");
                            connectWebSocket();
                        }

                        if (myBinder.getServiceInstance().isWebsocketConnClose()) {
                            MyLog.iModule("websocket长时间没有收到服务端心跳，进行重连");
                            mWebSocketClient.close();
                            connectWebSocket();
                        }else{

                            WsLineUpConnEntity entity = new WsLineUpConnEntity();
                            entity.shopId = UserCenter.getShopId();
                            entity.type = "6";
                            String s = GsonManager.getInstance().toJson(entity);
                            sendMsg(s);
                        }
                    }
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both the socket and the service binding are released when the fragment is destroyed.
        closeConnect();
        getActivity().unbindService(serviceConn);
    }
}
