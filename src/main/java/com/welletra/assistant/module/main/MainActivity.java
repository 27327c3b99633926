/*
 * Main screen of the assistant app, with three tabs, and the hub for printing and background
 * links. On create it loads the saved printer, label and scale settings and caches them. It
 * fetches shop settings, remarks, payment types and member levels into CacheUtils, and asks for
 * USB permission for saved USB devices. When printers are saved it binds HeartbeatService and
 * opens a WebSocket. Its timer sends HTTP heartbeats and keeps the socket alive, and pushed
 * messages are turned into print jobs, table-update events or print-content fetches. The socket,
 * the receiver and the service binding are all released in onDestroy.
 */
package com.welletra.assistant.module.main;

import android.hardware.usb.UsbConstants;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.welletra.assistant.R;
import com.welletra.assistant.common.DialogManager;
import com.welletra.assistant.common.GsonManager;
import com.welletra.assistant.common.MediaPlayManager;
import com.welletra.assistant.common.base.BaseActivity;
import com.welletra.assistant.common.base.BaseResponseEntity;
import com.welletra.assistant.common.base.MyApplication;
import com.welletra.assistant.common.utils.CacheUtils;
import com.welletra.assistant.common.utils.CollectionUtil;
import com.welletra.assistant.common.utils.MyLog;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.common.utils.UserCenter;
import com.welletra.assistant.common.view.NoScrollViewPager;
import com.welletra.assistant.http.EasyPaySubscriber;
import com.welletra.assistant.http.HttpConstants;
import com.welletra.assistant.module.base.entity.InfoEntity;
import com.welletra.assistant.module.event.TableUpdatedEvent;
import com.welletra.assistant.module.order.adapter.GoodsFragmentPagerAdapter;
import com.welletra.assistant.module.food.entity.MemberLevelEntity;
import com.welletra.assistant.module.food.entity.PaymentTypeEntity;
import com.welletra.assistant.module.food.entity.RemarkEntity;
import com.welletra.assistant.module.main.websocket.WsBusinessSendEntity;
import com.welletra.assistant.module.main.websocket.WsConnEntity;
import com.welletra.assistant.module.main.websocket.WsReceiveEntity;
import com.welletra.assistant.module.main.websocket.WsSendEntity;
import com.welletra.assistant.module.main.websocket.WsStatus;
import com.welletra.assistant.module.print.Device;
import com.welletra.assistant.module.print.FileUtil;
import com.welletra.assistant.module.print.PrintManager;
import com.welletra.assistant.module.print.entity.PrintContentEntity;
import com.welletra.assistant.module.print.entity.PrintData;
import com.welletra.assistant.module.scale.Scale;
import com.welletra.assistant.module.scale.UsbScaleManager;
import com.welletra.assistant.module.service.HeartbeatService;
import com.welletra.assistant.module.service.OnTimerServiceListener;
import com.welletra.assistant.module.view.ActivateDialog;
import com.welletra.assistant.module.view.SingleDialog;
import com.welletra.assistant.net.NetManager;
import com.welletra.assistant.common.utils.NetUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Action shared by mPermissionIntent and the receiver filter, so permission results from
     * UsbManager come back to mUsbDeviceReceiver.
     */
    public static final String ACTION_USB_PERMISSION = "com.usb.printer.USB_PERMISSION";

    private NoScrollViewPager viewpager;
    private ImageView iv_report;
    private ImageView iv_call_num;
    private ImageView iv_setting;
    /**
     * Built in initData before any permission request; every requestPermission call in this class
     * hands it to UsbManager.
     */
    private PendingIntent mPermissionIntent;

    /**
     * Used by the broadcast receiver; the two requestUSBPrinterPermission overloads use the
     * separate usbManager field instead.
     */
    private UsbManager mUsbManager;
    private UsbInterface usbInterface;
    private List<Device> devices;

    private UsbManager usbManager;
    /**
     * Written only by the Scale overload of requestUSBPrinterPermission and read later by its
     * delayed polling runnable.
     */
    private UsbDevice mUsbDevice = null;

    /**
     * Set only when the user-activation dialog is shown and never cleared here, so that dialog
     * appears at most once per activity instance and the shop-activation dialog is skipped after
     * it.
     */
    private boolean mIsShowingDialog = false;
    /**
     * Time of the last back press that showed the exit hint; onKeyDown compares against it.
     */
    private long mExitTime = 0;
    /**
     * Becomes true only in initData when at least one printer is saved; it gates handling of
     * status "1" socket pushes.
     */
    private boolean mIsPrintContent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        hideActionbar();
        // The three write calls run before the matching reads below, so the reads see whatever
        // those writes left in place.
        FileUtil.write(MyApplication.getInstants());
        FileUtil.writeLabel(MyApplication.getInstants());
        FileUtil.writeScale(MyApplication.getInstants());
        devices = FileUtil.read(MyApplication.getInstants());
        // Cached so queryPrintContent can send it; that method falls back to "24" if the key is
        // missing.
        CacheUtils.cacheStringData("label_chars_per_line",
                FileUtil.readLabel(MyApplication.getInstants()).getCharsPerLine());
        // Must be read before initData, which checks scale.getEnable() and the scale connection
        // method.
        scale = FileUtil.readScale(MyApplication.getInstants());
        CacheUtils.cacheStringData("enable_scale",scale.getEnable()+"");
        CacheUtils.cacheStringData("scale_port_name",scale.getPortName());
        CacheUtils.cacheStringData("scale_baudrate",scale.getBaudrate()+"");
        CacheUtils.cacheStringData("scale_conn_method",scale.getConnMethod());
        // initView needs devices, loaded above, to decide whether to open the socket; initData
        // runs after it and creates mPermissionIntent before any permission request.
        initView();
        initData();
    }

    @Override
    public void onStart(){
        super.onStart();
        // Lifecycle callbacks record states 1 to 4 in the order onStart, onResume, onPause,
        // onStop.
        MyApplication.getInstants().setState(1);
    }

    @Override
    public void onResume() {
        MyApplication.getInstants().setState(2);
        super.onResume();
    }

    @Override
    public void onStop(){
        MyApplication.getInstants().setState(4);
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        MyApplication.getInstants().setState(3);
        MyLog.iModule("MainActivity onPause=>");
    }

    private void initData() {
        queryRemarkList();
        queryPayType();
        queryMemberLevel();
        // Explicit package keeps the broadcast inside this app; on Android 12+ the intent must be
        // mutable so the system can add EXTRA_DEVICE and EXTRA_PERMISSION_GRANTED to it.
        mPermissionIntent = PendingIntent.getBroadcast(this, 0, new Intent(ACTION_USB_PERMISSION).setPackage(getPackageName()),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
        mUsbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        // One receiver handles permission results, attach and detach; it is unregistered in
        // onDestroy.
        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(mUsbDeviceReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mUsbDeviceReceiver,filter);
        }
        // With no saved printers, no permission requests, no paper-support value, no heartbeat
        // service and no print-content handling happen.
        if (devices.size()>0){
            int size = devices.size();
            // first marks any printer with paper type 0, second any with paper type 1.
            int first = 0,second = 0;
            for (int i = 0; i < size; i++) {
                if (devices.get(i).getPapertype()==0){
                    first=1;
                }
                if (devices.get(i).getPapertype()==1){
                    second=1;
                }

                if ("USB".equals(devices.get(i).getConnMethod())){
                    requestUSBPrinterPermission(devices.get(i));
                }
            }
            // Both types give 2, only type 1 gives 1, and only type 0 or any other mix gives 0;
            // for example papertypes {0,1,0} give 2 and {1} gives 1.
            if (first==1&&second==1){
                PaperSupport=2;
            }else if (first==0&&second==1){
                PaperSupport=1;
            }else {
                PaperSupport=0;
            }
            // The scale is asked for only inside this branch, so an enabled USB scale gets no
            // permission request unless at least one printer is saved.
            if (scale.getEnable()==1&&"USB".equals(scale.getConnMethod())){
                requestUSBPrinterPermission(scale);
            }
            CacheUtils.cacheStringData("paper_support",String.valueOf(PaperSupport));
            MyLog.iModule("MainActivity PaperSupport:"+String.valueOf(PaperSupport));
            // The ServiceConn is kept in a field so remarkTime can replace it and onDestroy can
            // unbind it.
            Intent intent = new Intent(MainActivity.this, HeartbeatService.class);
            serviceConn = new ServiceConn();
            bindService(intent, serviceConn, BIND_AUTO_CREATE);
            // From here on, status "1" socket messages trigger print-content fetches.
            mIsPrintContent = true;
        }
    }

    private void initView() {
        RelativeLayout rl_report = (RelativeLayout) findViewById(R.id.rl_report);
        RelativeLayout rl_call_num = (RelativeLayout) findViewById(R.id.rl_call_num);
        RelativeLayout rl_setting = (RelativeLayout) findViewById(R.id.rl_setting);
        iv_report = (ImageView) findViewById(R.id.iv_report);
        iv_call_num = (ImageView) findViewById(R.id.iv_call_num);
        iv_setting = (ImageView) findViewById(R.id.iv_setting);
        viewpager = (NoScrollViewPager) findViewById(R.id.viewpager);
        viewpager.setScanScroll(false);
        // Keeping two pages on each side keeps all three tab fragments alive while switching.
        viewpager.setOffscreenPageLimit(2);
        rl_report.setOnClickListener(this);
        rl_call_num.setOnClickListener(this);
        rl_setting.setOnClickListener(this);

        // The pager gets its adapter only in the success callback of queryFlag; if that request
        // fails the pager stays empty and the call-number tab keeps its layout visibility.
        final List list = new ArrayList<>();
        queryFlag(new QueryFlagListener() {
            @Override
            public void onComplete(String mode) {
                list.add(new MainFragment());
                list.add(new CallNumFragment());
                list.add(new ManagerFragment());
                GoodsFragmentPagerAdapter adapter = new GoodsFragmentPagerAdapter(getSupportFragmentManager(), list);
                viewpager.setAdapter(adapter);

                // The call-number tab is shown only when showMode is "0", that is
                // SHOW_MODE.NORMAL.
                if (mode.equals(SHOW_MODE.NORMAL.toString())) {
                    rl_call_num.setVisibility(View.VISIBLE);
                } else {
                    rl_call_num.setVisibility(View.GONE);
                }
            }
        });
        // Sets the first tab's icons right away, without waiting for the network reply.
        initSelect();

        // Opens the socket right away when printers are saved; the heartbeat callback also creates
        // it if it is still null.
        if (devices.size()>0){
            connectService();
        }
    }

    private void queryFlag(final QueryFlagListener queryFlagListener) {
        // Asks for all shop flags in one comma-separated request; each returned field is cached
        // under its own key for other screens.
        NetManager.
                getNetService().
                queryInfo("business_mode,price_mode,pay_type_list," +
                        "is_activated,assistant_table_flag,prepay_flag,refund_auth_code_type,line_of_business,is_input_consumers_num," +
                        "is_assistant_confirm,is_zero_stock_sale,round_precision,service_charge_rate,discount_type,discount_rate").
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                compose(bindUntilEvent(ActivityEvent.DESTROY)).
                subscribe(new EasyPaySubscriber<InfoEntity>(null) {
                    @Override
                    protected void onSuccess(InfoEntity entity) {
                        CacheUtils.cacheStringData("business_mode", entity.businessMode);
                        CacheUtils.cacheStringData("price_mode", entity.priceMode);
                        CacheUtils.cacheStringData("pay_type_list", entity.payTypeList);
                        CacheUtils.cacheStringData("assistant_table_flag", entity.assistantTableFlag);
                        CacheUtils.cacheStringData("refund_auth_code_type", entity.refundAuthCodeType);
                        CacheUtils.cacheStringData("line_of_business", entity.lineOfBusiness);
                        CacheUtils.cacheStringData("is_input_consumers_num", entity.isInputConsumersNum);
                        CacheUtils.cacheStringData("is_assistant_confirm", entity.isAssistantConfirm);
                        CacheUtils.cacheStringData("is_zero_stock_sale", entity.isZeroStockSale);
                        CacheUtils.cacheStringData("shop_is_activated", entity.isActivated);
                        CacheUtils.cacheStringData("round_precision", entity.roundPrecision);
                        CacheUtils.cacheStringData("service_charge_rate", entity.serviceChargeRate);
                        CacheUtils.cacheStringData("discount_type", entity.discountType);
                        CacheUtils.cacheStringData("discount_rate", entity.discountRate);

                        // Derived from three of the fetched flags; see getShowMode for how the
                        // number is built.
                        String showMode = getShowMode(entity.businessMode, entity.payTypeList, entity.prepayFlag);
                        CacheUtils.cacheStringData("show_mode", showMode);

                        // A missing value counts as "0", so an unknown user activation state shows
                        // the dialog.
                        String userIsActivated = CacheUtils.getStringData("user_is_activated", "0");
                        if (!mIsShowingDialog && "0".equals(userIsActivated)) {
                            mIsShowingDialog = true;
                            DialogManager.getInstance().showSingleDialog(MainActivity.this,
                                    getString(R.string.user_in_activated_and_activate_options),
                                    getString(R.string.ignore_5), getString(R.string.activate_now), new SingleDialog.OnBtnClickListener() {
                                        @Override
                                        public void onLeftClick() {

                                        }

                                        @Override
                                        public void onRightClick() {
                                            // Mode "1" opens the activation dialog for the user;
                                            // mode "2" below is for the shop.
                                            activateDialog("1", getString(R.string.product_user_desc));
                                        }
                                    });
                        }

                        String shopIsActivated = entity.isActivated;
                        // Shows only when the user dialog was not shown in this or an earlier
                        // call, so at most one activation dialog opens per reply.
                        if (!mIsShowingDialog && "0".equals(shopIsActivated)) {
                            DialogManager.getInstance().showSingleDialog(MainActivity.this,
                                    getString(R.string.shop_in_activated_and_activate_options),
                                    getString(R.string.ignore_5), getString(R.string.activate_now), new SingleDialog.OnBtnClickListener() {
                                        @Override
                                        public void onLeftClick() {

                                        }

                                        @Override
                                        public void onRightClick() {
                                            activateDialog("2", getString(R.string.product_shop_auth_desc));
                                        }
                                    });
                        }

                        // Called after all caching, so the fragments created in the callback read
                        // fresh values.
                        queryFlagListener.onComplete(showMode);
                    }

                    @Override
                    protected void onFail(String code, String message, Object extra) {
                        MyToast.makeText(message);
                    }
                });
    }

    private void activateDialog(String mode, String desc) {
        // Both callbacks are empty, so closing the dialog has no effect here.
        new ActivateDialog(this).builder().setMode(mode, desc).
                setOnOkClickListener(new ActivateDialog.OnOkClickListener() {
                    @Override
                    public void onOk() {

                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
    }

    /**
     * Caches bill and shop remarks as two separate JSON strings; the request shows the loading
     * dialog and toasts on failure.
     */
    private void queryRemarkList() {
        NetManager.
                getNetService().
                queryRemarkList("").
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                compose(bindUntilEvent(ActivityEvent.DESTROY)).
                subscribe(new EasyPaySubscriber<RemarkEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String code, String message, Object extra) {
                        MyToast.makeText(message);
                    }

                    @Override
                    protected void onSuccess(RemarkEntity entity) {
                        CacheUtils.cacheStringData("bill_remark_list",
                                GsonManager.getInstance().toJson(entity.billRemark));
                        CacheUtils.cacheStringData("shop_remark_list",
                                GsonManager.getInstance().toJson(entity.shopRemark));
                    }
                });
    }

    /**
     * Offline payment methods are appended to paymentData, then the whole entity is cached as JSON
     * under "payment_type". Failures are ignored, leaving any older cached value in place.
     */
    public void queryPayType() {
        NetManager.
                getNetService().
                queryPaymentMethod("0", "", "2", "0", "1").
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                compose(bindUntilEvent(ActivityEvent.DESTROY)).
                subscribe(new EasyPaySubscriber<PaymentTypeEntity>(null) {
                    @Override
                    protected void onSuccess(PaymentTypeEntity entity) {
                        if (!CollectionUtil.isEmpty(entity.offlinePaymentData)) {
                            entity.paymentData.addAll(entity.offlinePaymentData);
                        }
                        CacheUtils.cacheStringData("payment_type", GsonManager.getInstance().toJson(entity));
                    }

                    @Override
                    protected void onFail(String code, String message, Object extra) {
                    }
                });
    }

    /**
     * Caches only the data part of the reply as JSON; failures show a toast.
     */
    private void queryMemberLevel() {
        NetManager.
                getNetService().
                queryMemberLevel("").
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                compose(bindUntilEvent(ActivityEvent.DESTROY)).
                subscribe(new EasyPaySubscriber<MemberLevelEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String code, String message, Object extra) {
                        MyToast.makeText(message);
                    }

                    @Override
                    protected void onSuccess(MemberLevelEntity entity) {
                        CacheUtils.cacheStringData("member_level",
                                GsonManager.getInstance().toJson(entity.data));
                    }
                });
    }

    /**
     * Builds a number as a string: businessMode "1" adds 1, and when type 51 is listed, 2 plus 4
     * for prepay flag "1" or "3" is added. Example: mode "1", types "10,51", prepay "3" gives
     * 1+4+2 = "7"; mode "2", types "10", prepay "1" gives "0".
     */
    private String getShowMode(String businessMode, String payType, String prepayFlag) {
        int mode = 0;
        // Modes "3" and "4" return "8" before pay types or prepay are looked at.
        if ("3".equals(businessMode) || "4".equals(businessMode)) {
            return "8";
        }
        if ("1".equals(businessMode)) {
            mode += 1;
        }
        // the prepay part only counts when payment type 51 is enabled
        int prepay = 0;
        if ("1".equals(prepayFlag) || "3".equals(prepayFlag)) {
            prepay = 4;
        }
        // Matching is on whole items, so "151" or " 51" with a space do not count as type 51.
        String[] types = payType.split(",");
        for (int i = 0; i < types.length; i++) {
            if ("51".equals(types[i])) {
                return String.valueOf(mode + prepay + 2);
            }
        }
        // Without type 51 the prepay value is dropped and the result is only "0" or "1".
        return String.valueOf(mode);
    }

    /**
     * Selects page 0 and sets the first icon full and the other two empty; onClick uses the same
     * pattern for pages 1 and 2.
     */
    private void initSelect() {
        viewpager.setCurrentItem(0);
        iv_report.setImageResource(R.drawable.icon_sy_full);
        iv_call_num.setImageResource(R.drawable.icon_jh_null);
        iv_setting.setImageResource(R.drawable.icon_gl_null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_report:
                initSelect();
                break;
            case R.id.rl_call_num:
                viewpager.setCurrentItem(1);
                iv_report.setImageResource(R.drawable.icon_sy_null);
                iv_call_num.setImageResource(R.drawable.icon_jh_full);
                iv_setting.setImageResource(R.drawable.icon_gl_null);
                break;
            case R.id.rl_setting:
                viewpager.setCurrentItem(2);
                iv_report.setImageResource(R.drawable.icon_sy_null);
                iv_call_num.setImageResource(R.drawable.icon_jh_null);
                iv_setting.setImageResource(R.drawable.icon_gl_full);
                break;
        }
    }

    private final BroadcastReceiver mUsbDeviceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            MyLog.iPrint("action:" + action);
            // Read before branching; it can be null, which each branch checks where it uses it.
            UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);//get usbdevice from intent
            if (ACTION_USB_PERMISSION.equals(action)) {
                // Locks on the receiver object itself, so only one permission result is handled at
                // a time.
                synchronized (this) {
                    boolean permission = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);//whether the user granted the permission
                    // Counts as granted only when the extra says so and a device came with it;
                    // otherwise a refusal toast is shown.
                    if (permission && null != usbDevice) {//user accepted permission
                        MyLog.iPrint("receiver->" + action);
                    } else {//user refused permission
                        MyToast.makeText("USB设备请求被拒绝");
                    }
                }
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                if (usbDevice != null) {
                    MyToast.makeText("有设备拔出");
                }
            } else if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                MyToast.makeText("有设备插入");
                if (usbDevice != null) {
                    MyLog.iModule("vendor-id:" + usbDevice.getVendorId() + "; product-id:" + usbDevice.getProductId());
                    // Only the first interface is checked; a printer-class or vendor-specific
                    // device without permission gets a request, whose answer returns here as
                    // ACTION_USB_PERMISSION.
                    usbInterface = usbDevice.getInterface(0);
                    if ((usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER || usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_VENDOR_SPEC)
                            && !mUsbManager.hasPermission(usbDevice)) {
                        mUsbManager.requestPermission(usbDevice, mPermissionIntent);
                    }
                }
            }
        }
    };

    /**
     * Finds the attached device for a saved printer in two passes: first vendor id, product id and
     * device name must all match, then only vendor and product id. Stored ids must be decimal
     * strings because Integer.parseInt reads them. If several devices match in a pass, the last
     * one in map order wins.
     */
    public void requestUSBPrinterPermission(Device printer){
        usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        // This local hides the field of the same name, so this overload leaves the field
        // untouched.
        UsbDevice mUsbDevice=null;
        boolean result = false;
        for (UsbDevice usbDevice : deviceList.values()) {
            //判断设备是否为目标设备
            boolean b = usbDevice.getVendorId() == Integer.parseInt(printer.getVendorId()) &&
                    usbDevice.getProductId() == Integer.parseInt(printer.getProductId()) &&
                    usbDevice.getDeviceName().equals(printer.getUsbName());
            if (b) {
                mUsbDevice = usbDevice;
                result = true;
            }
        }
        // The fallback covers a printer that now has a different device name, for example after
        // being plugged into another port.
        if (!result) {
            for (UsbDevice usbDevice : deviceList.values()) {
                //判断设备是否为目标设备
                boolean b = usbDevice.getVendorId() == Integer.parseInt(printer.getVendorId()) &&
                        usbDevice.getProductId() == Integer.parseInt(printer.getProductId());
                if (b) {
                    mUsbDevice = usbDevice;
                }
            }
        }

        // A request is made only when permission is missing; the answer arrives asynchronously at
        // mUsbDeviceReceiver.
        if (mUsbDevice != null) {
            boolean hasPermission = usbManager.hasPermission(mUsbDevice);
            if (!hasPermission) {
                usbManager.requestPermission(mUsbDevice, mPermissionIntent);
            }
        } else {
            MyLog.iModule("USB打印机为空");
        }
    }

    /**
     * Same two-pass matching as the printer overload, but the result goes into the mUsbDevice
     * field so the delayed runnable below can read it.
     */
    public void requestUSBPrinterPermission(Scale mScale){
        if (usbManager == null) {
            usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        }
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        boolean result = false;
        for (UsbDevice usbDevice : deviceList.values()) {
            //判断设备是否为目标设备
            boolean b = usbDevice.getVendorId() == Integer.parseInt(mScale.getVendorId()) &&
                    usbDevice.getProductId() == Integer.parseInt(mScale.getProductId()) &&
                    usbDevice.getDeviceName().equals(mScale.getUsbName());
            if (b) {
                // If nothing matches, the field keeps any device set by an earlier call, and that
                // device is the one checked below.
                mUsbDevice = usbDevice;
                result = true;
            }
        }
        if (!result) {
            for (UsbDevice usbDevice : deviceList.values()) {
                //判断设备是否为目标设备
                boolean b = usbDevice.getVendorId() == Integer.parseInt(mScale.getVendorId()) &&
                        usbDevice.getProductId() == Integer.parseInt(mScale.getProductId());
                if (b) {
                    mUsbDevice = usbDevice;
                }
            }
        }

        if (mUsbDevice != null) {
            boolean hasPermission = usbManager.hasPermission(mUsbDevice);
            if (!hasPermission) {
                usbManager.requestPermission(mUsbDevice, mPermissionIntent);
                // Polling runs on its own HandlerThread so the one-second sleeps do not block the
                // main thread.
                HandlerThread handlerThread = new HandlerThread("requestPermissionHandler");
                handlerThread.start();
                Handler handler = new Handler(handlerThread.getLooper());
                // After a 1 s delay it checks up to 10 times, 1 s apart, and asks again after each
                // miss, so it gives up after about 11 s. Both exits quit the HandlerThread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The scale manager gets the application context before polling starts.
                        UsbScaleManager.getInstance().setContext(MyApplication.getInstants());
                        for (int i = 0; i < 10; i++) {
                            boolean hasPermission = usbManager.hasPermission(mUsbDevice);
                            if (hasPermission) {
                                MyToast.makeText("读取USB电子秤成功");
                                handlerThread.quitSafely();
                                return;
                            } else {
                                usbManager.requestPermission(mUsbDevice, mPermissionIntent);
                            }
                            try {
                                Thread.sleep(1000);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        MyToast.makeText("读取USB电子秤失败");
                        handlerThread.quitSafely();
                    }
                }, 1000);
            }
        } else {
            MyLog.iModule("USB电子秤为空");
        }
    }

    /**
     * Replaced by each connectService call and set to null by closeConnect; the heartbeat callback
     * treats null as not yet connected.
     */
    WebSocketClient mWebSocketClient;
    private ServiceConn serviceConn;
    /**
     * Null until HeartbeatService connects; until then remarkTime and the heartbeat success path
     * do nothing.
     */
    private HeartbeatService.MyBinder myBinder;

    private Scale scale;

    /**
     * Tears down any current client, then builds a new one on the print-push URI using the RFC
     * 6455 draft. Connecting happens on a separate thread in connect.
     */
    private void connectService() {
        try {
            closeConnect();
            mWebSocketClient = new WebSocketClient(new URI(HttpConstants.getUri("web_stock_print_id")), new Draft_6455()) {
                @Override
                public void onOpen(ServerHandshake handshake) {
                    MyLog.iModule("websocket连接成功");
                    // Registers only when printTypeId is "2", or when it is "1" (the default) and
                    // the device is on Wi-Fi or Ethernet; otherwise the socket opens but sends no
                    // CONN message.
                    String value = CacheUtils.getStringData("printTypeId", "1");
                    if (value.equals("2") ||
                            (value.equals("1") && (NetUtils.isWifi(MainActivity.this) || NetUtils.isEthernet(MainActivity.this)))) {
                        WsConnEntity entity = new WsConnEntity();
                        entity.uid = UserCenter.getUid();
                        entity.shopId = UserCenter.getShopId();
                        if (value.equals("2")) {
                            entity.priority = "2";
                        } else {
                            entity.priority = "7";
                        }
                        entity.status = WsStatus.CONN;
                        String json = GsonManager.getInstance().toJson(entity);
                        sendMsg(json);
                        // Counts the successful registration as server activity for the heartbeat
                        // check.
                        remarkTime();
                    }
                }

                @Override
                public void onMessage(String message) {
                    // Moved to the UI thread so printing, EventBus posts and media playback run on
                    // the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyLog.iModule("从websocket获取到的推送消息为:" + message);
                            // Every message, heartbeat or not, refreshes the server heartbeat time
                            // before any parsing.
                            remarkTime();
                            // The heartbeat may come as bare text or as a JSON string literal, so
                            // both forms are accepted.
                            boolean isHeartbeat = message.equals("service heartbeat") || message.equals("\"service heartbeat\"");
                            if (isHeartbeat) {
                                return;
                            }
                            try {
                                WsReceiveEntity entity = GsonManager.getInstance().fromJson(message, WsReceiveEntity.class);
                                // Status "4": the ack with the message id is sent before the data
                                // is parsed into print jobs and printed.
                                if (!TextUtils.isEmpty(entity.status) && "4".equals(entity.status)) {
                                    WsBusinessSendEntity sendEntity = new WsBusinessSendEntity(entity.id, WsStatus.SEND);
                                    String json = GsonManager.getInstance().toJson(sendEntity);
                                    sendMsg(json);
                                    List<PrintData> dataList = GsonManager.getInstance().fromJson(entity.data, new TypeToken<List<PrintData>>() {
                                    }.getType());
                                    PrintManager.getInstance().printBusiness(dataList);
                                } else if (!TextUtils.isEmpty(entity.status) && "6".equals(entity.status)) {
                                    // Status "6": the raw data is passed on to subscribers through
                                    // a TableUpdatedEvent.
                                    EventBus.getDefault().post(new TableUpdatedEvent(entity.data));
                                } else if (!TextUtils.isEmpty(entity.status) && "1".equals(entity.status) && mIsPrintContent) {
                                    WsSendEntity sendEntity = new WsSendEntity(entity.prepayId, WsStatus.SEND);
                                    String json = GsonManager.getInstance().toJson(sendEntity);
                                    sendMsg(json);
                                    MyLog.iModule("prepayId：" + entity.prepayId);
                                    queryPrintContent(entity.shoppingId, entity.prepayId, false);
                                    MediaPlayManager.getInstance().play(R.raw.welletra_new_order);
                                }
                            } catch (Exception e) {
                                // Any parse or handling error is only logged; the message is
                                // dropped without an ack.
                                MyLog.iModule("解析websocket消息异常 内容为：" + message);
                            }
                        }
                    });
                }

                // Close and error only log; reconnection is left to sendMsg and the heartbeat
                // callback.
                @Override
                public void onClose(int code, String reason, boolean remote) {
                    MyLog.iModule("websocket连接关闭");
                }

                @Override
                public void onError(Exception ex) {
                    MyLog.iModule("连接websocket错误，" + ex.getMessage());
                }

            };
            connect();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    private void connect() {
        // If connect throws, the whole client is rebuilt through connectService, which starts
        // another such thread.
        new Thread() {
            @Override
            public void run() {
                if (mWebSocketClient != null) {
                    try {
                        mWebSocketClient.connect();
                    } catch (Exception e) {
                        e.printStackTrace();
                        connectService();
                    }
                }
            }
        }.start();
    }

    /**
     * Logs and sends the text; if the send throws or the connection is not open afterwards, the
     * client is rebuilt. The message itself is not queued or resent.
     */
    private void sendMsg(String msg) {
        try {
            MyLog.iModule("websocket客户端发送了一条消息 内容为" + msg);
            mWebSocketClient.send(msg);
            if (!mWebSocketClient.getConnection().isOpen()) {
                MyLog.iModule("发送消息时 状态非打开，进行重连");
                connectService();
            }
        } catch (Exception e) {
            e.printStackTrace();
            MyLog.iModule("websocket客户端发送出现问题 进行重连");
            connectService();
        }
    }

    /**
     * The field is set to null in finally, so even a failing close leaves no stale client behind.
     */
    private void closeConnect() {
        if (mWebSocketClient != null) {
            try {
                mWebSocketClient.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mWebSocketClient = null;
            }
        }
    }

    /**
     * Lets initView build the tabs only after queryFlag has cached the shop flags and worked out
     * the show mode.
     */
    interface QueryFlagListener {
        void onComplete(String showMode);
    }

    /**
     * toString returns the code, so values compare directly with the cached show-mode string: "0"
     * for NORMAL, "2" for BELRITRA.
     */
    public enum SHOW_MODE {
        NORMAL("0"),//正常模式
        BELRITRA("2");

        private String name = "";

        SHOW_MODE(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Sends the cached paper support (default "0") and label width (default "24") with the order
     * ids, then prints the reply with empty result callbacks. The third argument is always empty
     * here.
     */
    private void queryPrintContent(String shoppingId, String prepayId, boolean isContinuePrint) {
        showLoading();
        String value = CacheUtils.getStringData("paper_support", "0");
        String charsPerLine = CacheUtils.getStringData("label_chars_per_line", "24");
        NetManager.
                getNetService().
                queryPrintContent(shoppingId, prepayId, "", value,charsPerLine).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                compose(bindUntilEvent(ActivityEvent.DESTROY)).
                subscribe(new EasyPaySubscriber<PrintContentEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String code, String message, Object extra) {
                        MyToast.makeText(message);
                    }

                    @Override
                    protected void onSuccess(PrintContentEntity entity) {
                        PrintManager.getInstance().printServicePush(entity, new PrintManager.OnCookPrintListener() {
                            @Override
                            public void onCookFailed(String reason) {
                            }

                            @Override
                            public void onCookSuccess() {
                            }
                        });
                    }
                });
    }


    /****************************************
     * 时间处理
     ****************************************/
    // records the server heartbeat time and rebinds HeartbeatService when the local heartbeat is stale
    private void remarkTime() {
        // Runs on every socket message and registration; before the service connects it records
        // nothing.
        if (myBinder != null) {
            myBinder.getServiceInstance().setServiceHeartTime(System.currentTimeMillis());
            // A new ServiceConn leads to a new onServiceConnected, which stamps a fresh local time
            // and runs this check again.
            boolean isOpen = myBinder.getServiceInstance().checkLocalHeartTime();
            if (!isOpen) {
                MyLog.iModule("本地长时间没有心跳，重新开启服务");
                Intent intent = new Intent(MainActivity.this, HeartbeatService.class);
                // Each rebind unbinds the previous ServiceConn first, so onDestroy unbinds the
                // one held last.
                if (serviceConn != null) {
                    unbindService(serviceConn);
                }
                serviceConn = new ServiceConn();
                bindService(intent, serviceConn, BIND_AUTO_CREATE);
            }
        }
    }

    /**
     * Links HeartbeatService to the socket: it stores the binder, stamps both heartbeat times and
     * installs the timer listener that drives HTTP heartbeats and socket reconnects.
     */
    private class ServiceConn implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            myBinder = (HeartbeatService.MyBinder) binder;
            // The local time is stamped before remarkTime so the staleness check there runs
            // against a fresh value.
            myBinder.getServiceInstance().setLocalHeartTime(System.currentTimeMillis());
            remarkTime();
            // Called by the service timer; it repeats the network rule used in onOpen, so nothing
            // is sent when printTypeId is "1" and the device is on neither Wi-Fi nor Ethernet.
            myBinder.getServiceInstance().setOnTimerServiceListener(new OnTimerServiceListener() {
                @Override
                public void heartbeat() {
                    //类型确认
                    String printTypeId = CacheUtils.getStringData("printTypeId", "1");
                    if ((printTypeId.equals("2")) ||
                            (printTypeId.equals("1") && (NetUtils.isWifi(MainActivity.this) || NetUtils.isEthernet(MainActivity.this)))) {
                        UserCenter.getUid();
                        String priority;
                        if (printTypeId.equals("2")) {
                            priority = "2";
                        } else {
                            priority = "7";
                        }
                        String networkType;
                        // Because type "1" already requires Wi-Fi or Ethernet, networkType "2" is
                        // only reached when printTypeId is "2" on another network.
                        if (NetUtils.isWifi(MainActivity.this) || NetUtils.isEthernet(MainActivity.this)) {
                            networkType = "1";
                        } else {
                            networkType = "2";
                        }
                        NetManager.
                                getNetService().
                                machineHeartbeat(networkType, priority).
                                subscribeOn(Schedulers.io()).
                                observeOn(AndroidSchedulers.mainThread()).
                                compose(bindUntilEvent(ActivityEvent.DESTROY)).
                                subscribe(new EasyPaySubscriber<BaseResponseEntity>(null) {
                                    @Override
                                    protected void onSuccess(BaseResponseEntity entity) {
                                        // On a successful HTTP heartbeat the local time is
                                        // refreshed, then the socket is created, rebuilt or sent a
                                        // HEARTBEAT message.
                                        if (myBinder != null) {
                                            myBinder.getServiceInstance().setLocalHeartTime(System.currentTimeMillis());
                                            // Creates the client the first time; the staleness
                                            // check below then runs on the new client.
                                            if (mWebSocketClient == null) {
                                                MyLog.iModule("websocket第一次连接");
                                                connectService();
                                            }
                                            // When the service reports no server heartbeat for too
                                            // long, the old client is closed and a new one is
                                            // built instead of sending.
                                            boolean isClose = myBinder.getServiceInstance().isWebsocketConnClose();
                                            if (isClose) {
                                                MyLog.iModule("websocket长时间没有收到服务端心跳，进行重连");
                                                mWebSocketClient.close();
                                                connectService();
                                            } else {
                                                WsConnEntity entity1 = new WsConnEntity();
                                                entity1.shopId = UserCenter.getShopId();
                                                entity1.uid = UserCenter.getUid();
                                                String value = CacheUtils.getStringData("printTypeId", "1");
                                                if (value.equals("2")) {
                                                    entity1.priority = "2";
                                                } else {
                                                    entity1.priority = "7";
                                                }
                                                entity1.status = WsStatus.HEARTBEAT;
                                                String json = GsonManager.getInstance().toJson(entity1);
                                                sendMsg(json);
                                            }
                                        }
                                    }

                                    @Override
                                    protected void onFail(String code, String message, Object extra) {

                                    }
                                });
                    }
                }
            });
        }

        /**
         * Nothing is reset here, so myBinder keeps pointing at the old binder after a disconnect.
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    /**
     * Back at the task root needs two presses within 2000 ms to finish: a press at t shows the
     * hint, a press at t+1500 finishes, a press at t+2500 shows the hint again. Elsewhere the task
     * is only moved to the background. Back is always consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isTaskRoot()){
                if((System.currentTimeMillis()-mExitTime) > 2000){
                    MyToast.makeText(R.string.press_back_key_again_to_exit_app);
                    mExitTime = System.currentTimeMillis();
                }
                else {
                    finish();
                }
            }else{
                moveTaskToBack(false);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Releases what onCreate set up: the socket client, the USB receiver and the ServiceConn held
     * last, if a service was bound.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeConnect();
        unregisterReceiver(mUsbDeviceReceiver);
        if (serviceConn!=null){
            unbindService(serviceConn);
        }
    }
}
