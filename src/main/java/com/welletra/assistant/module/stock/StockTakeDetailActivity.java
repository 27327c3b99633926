/*
 * Runs one stock-take bill screen in one of three modes, picked by the "stock_take_action" extra:
 * "1" creates a bill, "2" edits one, and any other value shows a completed bill read-only. A new
 * bill is first saved with the empty goods object "{}", and the id in the server's reply moves the
 * screen into edit mode. After that, each item picked in the chooser or found by a scanned barcode
 * is sent to the server on its own, and the row the server returns is added to the list adapter.
 * queryBill loads a stored bill, queryGoods keeps a cached goods list for barcode lookup, and
 * queryCategory fills the category spinner. The bill's category is selected in that spinner by
 * whichever of queryBill and queryCategory finishes last.
 */
package com.welletra.assistant.module.stock;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.zxing.activity.CaptureActivity;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.welletra.assistant.common.utils.Params;
import com.welletra.assistant.R;
import com.welletra.assistant.common.GsonManager;
import com.welletra.assistant.common.base.BaseActivity;
import com.welletra.assistant.common.base.GeneralResponseEntity;
import com.welletra.assistant.common.utils.CacheUtils;
import com.welletra.assistant.common.utils.DateUtil;
import com.welletra.assistant.common.utils.FormatUtils;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.common.utils.StringUtil;
import com.welletra.assistant.common.utils.TimeUtils;
import com.welletra.assistant.common.utils.UserCenter;
import com.welletra.assistant.http.EasyPaySubscriber;
import com.welletra.assistant.module.food.entity.TransListItem;
import com.welletra.assistant.module.stock.adapter.StockTakeDetailAdapter;
import com.welletra.assistant.module.stock.entity.BaseGoodsEntity;
import com.welletra.assistant.module.stock.entity.CategoryListEntity;
import com.welletra.assistant.module.stock.entity.GoodsItemEntity;
import com.welletra.assistant.module.stock.entity.ItemListService;
import com.welletra.assistant.module.stock.entity.StockTakeDataEntity;
import com.welletra.assistant.module.view.CommonDialog;
import com.welletra.assistant.module.view.GoodsDetailDialog;
import com.welletra.assistant.net.NetManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the bill's ids, mode, category and list adapter as shared state. The Rx callbacks change
 * this state on the main thread, and bindUntilEvent disposes them when the activity is destroyed.
 */
public class StockTakeDetailActivity extends BaseActivity {
	/**
	 * Set to true each time the totals are recomputed, and reset to false after a successful save.
	 */
	private boolean isUpdated=false;
    /**
     * Server id and uniqid of the bill. Modes other than "1" read them from the intent and
     * queryBill refreshes them; for a new bill they come from the first save's reply. saveInfo
     * sends them only in mode "2".
     */
    private String mStockTakeId = "";
    private String mStockTakeUniqid = "";
    private ListView lv_details;

    private EditText et_ord_no;
    private Spinner sp_type;
    private ArrayAdapter<CharSequence> typeAdapter;
    private TextView tv_total_quantity;
    private TextView tv_total_amount;
    private TextView tv_employee;
    private TextView tv_date;
    private TextView tv_status;
    private Spinner sp_category;
    private ArrayAdapter<String> categoryAdapter;
    private StockTakeDetailAdapter stockTakeDetailAdapter;

    private Button btn_save;
    private RelativeLayout ll_bottom;
    private RelativeLayout ll_scan;
    private RelativeLayout ll_kbv;
    private EditText et_input_num;

    /**
     * Categories from queryCategory, null until that request succeeds. Spinner position p maps to
     * index p-1, because position 0 is the whole-stock-take entry.
     */
    private List<CategoryListEntity.CategoryListData> mCategoryList;
    
    private boolean isFinishLoadAll;
  
    /** 餐饮 基础资料列表*/
    private BaseGoodsEntity baseGoodsEntity;
    /**
     * 餐饮基础资料列表
     */
    private List<GoodsItemEntity> goods;
    /**
     * Used only to hide the keyboard when Enter is pressed in the order number field.
     */
    InputMethodManager inputMethodManager = null;
    /**
     * Page size for the goods search, so one request from offset 0 returns the whole goods list
     * used for barcode lookup.
     */
    private static final int mLimit = 1000000;
    private static int mLimitStart = 0;
	/**
	 * Row last changed through the adapter's add/subtract callback, or -1 when there is none. The
	 * scan and choose icons hand this row back to the adapter and reset it before opening another
	 * screen.
	 */
	private int mPosition = -1;

    /**
     * Mode of the screen: "1" is a new bill, "2" is editing, and anything else is read-only. After
     * a new bill is stored, saveInfo changes "1" to "2".
     */
    private String actionType;
    /**
     * Category of the bill. "0" means all categories, and then updateChooseFood accepts any item.
     * queryBill sets it, or for a new bill it is taken from the spinner after the first save.
     */
    private String mCategoryUniqid="0";
    /**
     * Formats amounts with two decimals, e.g. 12.5 becomes "12.50".
     */
    DecimalFormat df;
    /**
     * Empty search text, so queryGoods asks for every goods entry.
     */
    private String mSearchContent = "";

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		df = new DecimalFormat("#0.00");
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		setContentView(R.layout.activity_stock_take_detail);
		actionType = getIntent().getStringExtra("stock_take_action");
		initView();
		// initView must run before this branch, because the branch configures the views it looks
		// up. Mode "1" leaves type and category editable and hides the scan bar until the bill
		// exists.
		if(actionType.equals("1")){
		    ll_scan.setVisibility(View.GONE);
		    setTitle(R.string.add_stock_take);
			sp_type.setEnabled(true);
			sp_category.setEnabled(true);
		}else if(actionType.equals("2")){
		    ll_scan.setVisibility(View.VISIBLE);
		    btn_save.setText(R.string.back);
		    setTitle(R.string.stock_take_edit);
			sp_type.setEnabled(false);
			sp_category.setEnabled(false);
		}else{
            ll_scan.setVisibility(View.GONE);
		    btn_save.setText(R.string.back);
            tv_status.setText(R.string.completed);
		    setTitle(R.string.stock_take_detail);
			sp_type.setEnabled(false);
			sp_category.setEnabled(false);
		}
		// Runs after the mode branch, because initData uses actionType to decide whether to load a
		// stored bill.
		initData();
	}
	/**
	 * Request codes for barcode capture and the item chooser. This RESULT_OK field hides
	 * Activity.RESULT_OK, so onActivityResult compares result codes with 161.
	 */
	private int REQUEST_CODE = 1;
	private int RESULT_OK = 161;
    private int REQUEST_CHOOSE_CUSTOMER_CODE = 5664;
    private int REQUEST_CHOOSE_ITEM_CODE = 5657;

	private void initView() {
	    ImageView iv_scan_icon = (ImageView) findViewById(R.id.iv_scan_icon);
		ImageView iv_menu_icon = (ImageView) findViewById(R.id.iv_menu_icon);
	    
	    et_ord_no = (EditText)  findViewById(R.id.et_ord_no);
	    
	    sp_type = (Spinner) findViewById(R.id.sp_type);
		typeAdapter = ArrayAdapter.createFromResource(this,
				R.array.stock_take_type_array, android.R.layout.simple_spinner_item);
		typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_type.setAdapter(typeAdapter);
		sp_type.setSelection(0, true);
		
		tv_status = (TextView) findViewById(R.id.tv_status);
		tv_employee = (TextView) findViewById(R.id.tv_employee);
		tv_date = (TextView) findViewById(R.id.tv_date);
		tv_total_quantity = (TextView) findViewById(R.id.tv_total_quantity);
		tv_total_amount = (TextView) findViewById(R.id.tv_total_amount);
		lv_details = (ListView) findViewById(R.id.lv_details);
		btn_save = (Button) findViewById(R.id.btn_save);
		ll_bottom=(RelativeLayout) findViewById(R.id.ll_bottom);
		ll_scan=(RelativeLayout) findViewById(R.id.ll_scan);
		ll_kbv=(RelativeLayout) findViewById(R.id.ll_kbv);
		et_input_num=(EditText) findViewById(R.id.et_input_num);
		// Focusing the quantity field does not bring up the system soft keyboard.
		et_input_num.setShowSoftInputOnFocus(false);
		sp_category=(Spinner) findViewById(R.id.sp_category);
		
		 // 后退按钮点击事件
        setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	doOnBack();
            }
        });
        
        et_ord_no.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Enter hides the keyboard and consumes the key for both the down and the up
				// event, so the order number field never receives it.
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					inputMethodManager.hideSoftInputFromWindow(et_ord_no.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					return true;
				} else {
					return false;
				}
			}

		});
        
        btn_save.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// In view and edit modes the button is labelled "back" and only closes the screen.
				// In create mode it saves the header with "{}", which creates the bill on the
				// server; after that actionType is "2", so later presses close the screen.
				if(actionType.equals("0") || actionType.equals("2")){
					finish();
				}else{
					saveInfo("{}");
				}
			}
		});
        
        // 图标监听
        iv_menu_icon.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	// Before the chooser opens, the last touched row is passed back to the adapter
            	// with 0 and false, and then forgotten.
            	if (null != stockTakeDetailAdapter && mPosition != -1) {
    				stockTakeDetailAdapter.update(mPosition, 0, false);
    				mPosition = -1;
    			}

    			Intent intent = new Intent(StockTakeDetailActivity.this,
    					ChooseItemActivity.class);
    			// Sends the stock-take show mode and the bill's category; the pick comes back in
    			// onActivityResult under REQUEST_CHOOSE_ITEM_CODE.
    			intent.putExtra("show_mode", Params.SHOW_MODE_STOCK_TAKE);
    			intent.putExtra("category_uniqid", mCategoryUniqid);
    	        startActivityForResult(intent, REQUEST_CHOOSE_ITEM_CODE);
            }
        });
        
        // 图标监听
        iv_scan_icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	// Same hand-back of the last touched row as the choose icon, before the camera
            	// permission and scanner.
            	if (null != stockTakeDetailAdapter && mPosition != -1) {
    				stockTakeDetailAdapter.update(mPosition, 0, false);
    				mPosition = -1;
    			}

            	scanBarcode();
            }
        });
	}
	
	/**
	 * Checks a picked or scanned item against the bill's category, then sends it to the server as
	 * ItemListService JSON through saveInfo. Items whose popUpFlag is not "1" are first shown in
	 * GoodsDetailDialog and saved with the values it returns. Items flagged "1" are saved at once.
	 */
	public void updateChooseFood(GoodsItemEntity data) {
		Log.i("linken", "添加的食物数据为：" + GsonManager.getInstance().toJson(data));
		
		// The item is accepted when the bill covers all categories ("0") or the item's category
		// equals the bill's. For example, a bill in category "7" and an item in "9" only shows the
		// mismatch dialog and returns.
		if (!("0".equals(mCategoryUniqid) || mCategoryUniqid.equals(data.categoryUniqid))) {
			 new CommonDialog(StockTakeDetailActivity.this).builder().setMsg(StringUtil.getString(R.string.goods_category_not_match))
			 		.setRightBtnText(StringUtil.getString(R.string.ok))
			 	    .setLeftBtnVisibility(View.GONE)
			 	    .setRightBtnVisibility(View.VISIBLE)
			 	    .setOnBtnClick(new CommonDialog.OnBtnClickListener() {
			 		
			 		@Override
			 		public void onRightClick() {			 			
			 		}
			 		
			 		@Override
			 		public void onLeftClick() {
			 			
			 		}
			 	}).show();
			return;
		}
		
		if (!"1".equals(data.popUpFlag)) {

			new GoodsDetailDialog(StockTakeDetailActivity.this).builder().setData(data, Params.SHOW_MODE_STOCK_TAKE).setOnOkClickListener(new GoodsDetailDialog.OnOkClickListener() {

				@Override
				public void onOk(TransListItem data) {						
					// The dialog's result supplies costPrice as the cost and its quantity text as
					// it is.
					ItemListService service = new ItemListService.Builder().detailId(data.detailId).goodsUniqid(data.goodsUniqid)
							.categoryUniqid(data.categoryUniqid).goodsCode(data.goodsCode).goodsName(data.goodsName)
							.unitName(data.unitName).specUniqid(data.specUniqid).specTitle(data.specTitle).remarkList(data.remarkList)
							.cost(data.costPrice).price(data.originalPrice).quantity(data.quantity).amount(data.amount)
							.discountRate(data.discountRate).build();
					
					String relJson = GsonManager.getInstance().toJson(service, ItemListService.class);
					saveInfo(relJson);
				}
			}).show();
        } else {
        	// The direct path turns the double quantity into text with String.valueOf, so a
        	// quantity of 2 is sent as "2.0".
        	ItemListService service = new ItemListService.Builder().detailId(data.detailId).goodsUniqid(data.goodsUniqid)
					.categoryUniqid(data.categoryUniqid).goodsCode(data.goodsCode).goodsName(data.goodsName)
					.unitName(data.unitName).specUniqid(data.specUniqid).specTitle(data.specTitle).remarkList(data.remarkList)
					.cost(data.cost).price(data.originalPrice).quantity(String.valueOf(data.quantity)).amount(data.amount)
					.discountRate(data.discountRate).build();
			
			String relJson = GsonManager.getInstance().toJson(service, ItemListService.class);
			saveInfo(relJson);
        }
	}
	
	/**
	 * 更新商品数量和总价
	 */
	public void updateNumAndPrice() {
		// Both totals come from the adapter. The amount text is parsed and reformatted, so "12.5"
		// is shown as the currency sign followed by "12.50". Callers reach this only once the
		// adapter exists.
		tv_total_quantity.setText(stockTakeDetailAdapter.getTotalNum());
		tv_total_amount.setText(getString(R.string.currency_char) + df.format(Double.parseDouble(stockTakeDetailAdapter.getTotalAmount())));
        isUpdated=true;
	}

	private void scanBarcode() {
    	// Asks for camera permission first. The capture screen starts only when permission is
    	// granted, and its text comes back in onActivityResult under REQUEST_CODE.
    	requestPermission(new String[] { Manifest.permission.CAMERA } , new BaseActivity.OnPermissionListener() {

			@Override
			public void success() {
				Intent intent = new Intent(StockTakeDetailActivity.this, CaptureActivity.class);
	            startActivityForResult(intent, REQUEST_CODE);
			}
		});
    }
	
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A finished activity may return no intent, and then there is nothing to read.
        if (data == null)
            return;

        // Compared with this class's 161, not Activity.RESULT_OK. The scanned text under
        // "qr_scan_result" is looked up as a goods code.
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String result = bundle.getString("qr_scan_result"); //扫描到的内容
            addChooseByCode(result);
        }
        
        // Checked separately from the result code. The chooser's JSON becomes a new
        // GoodsItemEntity with an empty detailId. Quantity text is parsed, so "3" becomes 3.0, the
        // price comes from discountedPrice, and popUpFlag comes from inputFlag.
        if (requestCode == REQUEST_CHOOSE_ITEM_CODE) {
        	String selectedData  = data.getStringExtra("choose_data");
        	TransListItem transListItem = GsonManager.getInstance().fromJson(selectedData, TransListItem.class);
        	GoodsItemEntity newEntity = new GoodsItemEntity.Builder().detailId("").goodsUniqid(transListItem.goodsUniqid)
					.categoryUniqid(transListItem.categoryUniqid).goodsCode(transListItem.goodsCode).goodsName(transListItem.goodsName)
					.unitName(transListItem.unitName).specUniqid(transListItem.specUniqid).specTitle(transListItem.specTitle)
					.remarkList(transListItem.remarkList).cost(transListItem.costPrice).price(transListItem.discountedPrice)
					.originalPrice(transListItem.originalPrice).quantity(Double.parseDouble(transListItem.quantity)).amount(transListItem.amount)
					.discountRate(transListItem.discountRate).popUpFlag(transListItem.inputFlag).build();
        	updateChooseFood(newEntity);
        }
    }
	
	private void initData() {
		// Stored bills are loaded by id. A new bill gets the current date-time as its order
		// number, with the cursor at the end, plus the current employee and today's date.
		if(actionType.equals("2") || actionType.equals("0")){
	    	mStockTakeId = getIntent().getStringExtra("stock_take_id");
	    	mStockTakeUniqid = getIntent().getStringExtra("stock_take_uniqid");
	    	queryBill(mStockTakeId, mStockTakeUniqid);
	    }else{
	    	et_ord_no.setText(DateUtil.getNowDateTime());
			et_ord_no.setSelection(et_ord_no.length());
			tv_employee.setText(UserCenter.getEmployeeName());
			tv_date.setText(DateUtil.getDate());
	    }
		// With a cached goods list, barcode lookup can use it at once, and queryGoods(false)
		// quietly refreshes only the cache. Without a cache, queryGoods(true) shows the loading
		// dialog and fills goods. Categories are requested in both cases.
		String local_baseGoods= CacheUtils.getStringData(getKey(), "");
		if(!TextUtils.isEmpty(local_baseGoods)){
			baseGoodsEntity=GsonManager.getInstance().fromJson(local_baseGoods, BaseGoodsEntity.class);
			goods=baseGoodsEntity.data;
			queryGoods(false);
		}else{
			queryGoods(true);
		}
		queryCategory();
	}
	
	/**
	 * Cache key that queryGoods writes and initData reads.
	 */
	private String getKey(){
		String pre="";
		return pre+"goods_item_list";
	}
	
	/**
	 * Adds the first goods entry whose goodsCode equals the scanned text. If goods has not loaded
	 * yet (null) or nothing matches, a toast names the code.
	 */
	private void addChooseByCode(String code) {
        boolean hasGoods = false;
        for (int i = 0; goods != null && i < goods.size(); i++) {
            if (code.equals(goods.get(i).goodsCode)) {
                hasGoods = true;
                addGoods(goods.get(i));
                break;
            }
        }

        if (!hasGoods) {
        	MyToast.makeText(getString(R.string.not_find_no_colon) + code + getString(R.string.s_item));
        }
    }
	
    /**
     * Goods flagged "1" open the detail dialog first, and its result is rebuilt with popUpFlag
     * taken from the dialog's inputFlag. Other goods become a quantity-1 entry with spec "0",
     * discount rate "1", amount equal to cost and popUpFlag "2". Because "2" is not "1",
     * updateChooseFood then shows the detail dialog for that entry.
     */
    private void addGoods(GoodsItemEntity goodsItemEntity) {
    	if("1".equals(goodsItemEntity.popUpFlag)){
			 new GoodsDetailDialog(StockTakeDetailActivity.this).builder().setData(goodsItemEntity, Params.SHOW_MODE_STOCK_TAKE).setOnOkClickListener(new GoodsDetailDialog.OnOkClickListener() {

				@Override
				public void onOk(TransListItem data) {
					 //数据转换
	                    GoodsItemEntity newEntity = new GoodsItemEntity.Builder().detailId("").goodsUniqid(data.goodsUniqid)
	        					.categoryUniqid(data.categoryUniqid).goodsCode(data.goodsCode).goodsName(data.goodsName)
	        					.unitName(data.unitName).specUniqid(data.specUniqid).specTitle(data.specTitle)
	        					.remarkList(data.remarkList).cost(data.costPrice).price(data.discountedPrice)
	        					.originalPrice(data.originalPrice).quantity(Double.parseDouble(data.quantity)).amount(data.amount)
	        					.discountRate(data.discountRate).popUpFlag(data.inputFlag).build();
	        		
	        		updateChooseFood(newEntity);
				}
			}).show();
		} else {
			GoodsItemEntity newEntity  = new GoodsItemEntity.Builder().detailId("").goodsUniqid(goodsItemEntity.goodsUniqid)
					.categoryUniqid(goodsItemEntity.categoryUniqid).goodsCode(goodsItemEntity.goodsCode).goodsName(goodsItemEntity.goodsName)
					.unitName(goodsItemEntity.unitName).specUniqid("0").specTitle("").remarkList("")
					.cost(goodsItemEntity.cost).price(goodsItemEntity.price)
					.quantity(1.0).amount(goodsItemEntity.cost)
					.discountRate("1").popUpFlag("2").build();
			updateChooseFood(newEntity);
		}
	}

	/**
	 * Sends either the bill header ("{}") or a single item to stockTakeOp, together with the
	 * current header fields. In create mode the id and uniqid go out empty, and the reply's attach
	 * carries the new ones.
	 */
	private void saveInfo(final String choosedGoodsJson) {
		String stockTakeId ="";
        String stockTakeUniqid = "";
        if(actionType.equals("2")){
        	stockTakeId = mStockTakeId;
			stockTakeUniqid=mStockTakeUniqid;
        }
        showLoading();
		String ord_no = et_ord_no.getText().toString();
		String employee = UserCenter.getEmployeeName();
		String shop_id = UserCenter.getShopId();
		// The type is sent as the spinner position, e.g. "2" for the third entry, together with
		// that entry's label.
		String stockTakeType = String.valueOf(sp_type.getSelectedItemPosition());
		String stockTakeTypeName=sp_type.getSelectedItem().toString();
		String categoryUniqid = "0";
		// Position 0 is the whole-stock-take entry, sent as "0". Any other position is matched by
		// name to the first category with that name; if no name matches, the value stays "0".
		if(0 < sp_category.getSelectedItemPosition()) {
			String categoryName = sp_category.getSelectedItem().toString();
			for(CategoryListEntity.CategoryListData data : mCategoryList) {
				if(data.categoryName.equals(categoryName)) {
					categoryUniqid = data.uniqid;
					break;
				}
			}
		}else {
			categoryUniqid = "0";
		}
		// Final copy for the callback, where it becomes the bill's category once a new bill is
		// created.
		final String selectedCategoryUniqid = categoryUniqid;
		NetManager.getNetService().stockTakeOp(actionType, shop_id,
		        stockTakeId, stockTakeUniqid,stockTakeType,stockTakeTypeName,ord_no,employee,choosedGoodsJson, categoryUniqid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
		.subscribe(new EasyPaySubscriber<GeneralResponseEntity>(getLoadingDialog()){
			@Override
			 protected void onFail(String code,String msg,Object o) {
				MyToast.makeText(msg);
			 }
			 
			 @Override
			 protected void onSuccess(GeneralResponseEntity respBody) {
				MyToast.makeText(R.string.save_success);
				isUpdated=false;
				// After the first successful save in create mode, the screen switches to edit mode
				// and shows the scan bar. The id is taken from respBody.attach only when none is
				// held yet and the reply carries one; only then are the labels changed and type
				// and category locked.
				if(actionType.equals("1")){
					actionType="2";
					mCategoryUniqid = selectedCategoryUniqid;
					ll_scan.setVisibility(View.VISIBLE);
					if (TextUtils.isEmpty(mStockTakeId) && !TextUtils.isEmpty(respBody.attach.id)) {
						mStockTakeId = respBody.attach.id;
						mStockTakeUniqid=respBody.attach.uniqid;
						btn_save.setText(R.string.back);
						tv_status.setText(R.string.stock_taking);
					    setTitle(R.string.stock_take_edit);
						sp_type.setEnabled(false);
						sp_category.setEnabled(false);
					}
				}
				// For an item save, the server returns the stored row as JSON in respBody.msg. The
				// first row creates the adapter and its add/subtract listener; later rows are
				// appended.
				if(!"{}".equals(choosedGoodsJson)){
					GoodsItemEntity data = GsonManager.getInstance().fromJson(respBody.msg, GoodsItemEntity.class);
					if (stockTakeDetailAdapter == null) {
                        List<GoodsItemEntity> demoData = new ArrayList<GoodsItemEntity>();
                        demoData.add(data);
						stockTakeDetailAdapter = new StockTakeDetailAdapter(StockTakeDetailActivity.this, demoData);
						lv_details.setAdapter(stockTakeDetailAdapter);
						stockTakeDetailAdapter.setOnAddSubClickListener(new StockTakeDetailAdapter.OnAddSubClickListener() {
							@Override
							public void update(int position) {
								mPosition = position;
								// The scroll is posted to the list's queue, so it runs after the
								// current event has been handled.
								lv_details.post(new Runnable() { 
		                            public void run() { 
		                            	lv_details.setSelection(position); 
		                            } 
		                        }); 
								updateNumAndPrice();
							}
						});
					} else {
						stockTakeDetailAdapter.addNewItem(data);
					}
					updateNumAndPrice();
				}
			 }
		});
	}

	
	/**
	 * With update true, the loading dialog is shown and goods is replaced by the reply. With
	 * update false, nothing is shown and only the cache changes. In both cases the whole reply is
	 * stored as JSON under getKey().
	 */
	private void queryGoods(final boolean update) {
		NetManager.getNetService().searchGoodsList(mSearchContent, 0, mLimit, "0").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
		.compose(bindUntilEvent(ActivityEvent.DESTROY))
	    .subscribe(new EasyPaySubscriber<BaseGoodsEntity>(update?getLoadingDialog():null){
			@Override
			 protected void onFail(String code,String msg,Object o) {
	    		MyToast.makeText(msg);
			 }
			 
			 @Override
			 protected void onSuccess(BaseGoodsEntity resp) {
				if(update){
					goods = resp.data;
				}
				CacheUtils.cacheStringData(getKey(),GsonManager.getInstance().toJson(resp));
			 }
		});
	}
	/**
	 * Loads a stored bill, fills the header and totals, and replaces the list adapter with the
	 * bill's rows.
	 */
	private void queryBill(String id,String uniqid) {
		NetManager.getNetService().stockTakeDetails(id, uniqid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
		.compose(bindUntilEvent(ActivityEvent.DESTROY))
	    .subscribe(new EasyPaySubscriber<StockTakeDataEntity>(getLoadingDialog()){
			@Override
			 protected void onFail(String code,String msg,Object o) {
	    		MyToast.makeText(msg);
			 }
			 
			 @Override
			 protected void onSuccess(StockTakeDataEntity data) {
				mStockTakeId = data.stockTakeId;
				mStockTakeUniqid=data.uniqid;
				// The type index is applied only when it lies inside the spinner's entries. A
				// larger index leaves the position 0 chosen in initView.
				int selectid = Integer.parseInt(data.stockTakeType);
				if(typeAdapter.getCount()>selectid){
					sp_type.setSelection(selectid, true);
				}
				et_ord_no.setText(data.ordNo);
				et_ord_no.setSelection(data.ordNo.length());
				tv_employee.setText(data.employee);
				String date = "";
			    // The date arrives in seconds and is multiplied by 1000 to get the milliseconds
			    // stampToDate takes. An empty date leaves the field blank.
			    if (!"".equals(data.date)) {
			    	date = TimeUtils.stampToDate(Long.parseLong(data.date) * 1000, "yyyy-MM-dd");
			    }
			    tv_date.setText(date);
				tv_total_quantity.setText(FormatUtils.formatDouble(data.totalQuantity));
				// As in updateNumAndPrice, the amount is shown with the currency prefix.
				tv_total_amount.setText(getString(R.string.currency_char) + df.format(Double.parseDouble(data.totalAmount)));
				
				List<GoodsItemEntity> demoData = data.data;
				stockTakeDetailAdapter = new StockTakeDetailAdapter(StockTakeDetailActivity.this, demoData);
				lv_details.setAdapter(stockTakeDetailAdapter);
				stockTakeDetailAdapter.setOnAddSubClickListener(new StockTakeDetailAdapter.OnAddSubClickListener() {
					@Override
					public void update(int position) {
						mPosition = position;
						lv_details.post(new Runnable() { 
                            public void run() { 
                            	lv_details.setSelection(position); 
                            } 
                        }); 
						updateNumAndPrice();
					}
				});
				if("0".equals(data.categoryUniqid)) {
					sp_category.setSelection(0);
				}
				// queryCategory uses this value to select the spinner entry. If the categories
				// have already loaded, the entry is selected here.
				mCategoryUniqid = data.categoryUniqid;
				if (mCategoryList != null) {
					for (int i = 0; i < mCategoryList.size(); i++) {
						if (mCategoryUniqid.equals(mCategoryList.get(i).uniqid)) {
							sp_category.setSelection(i + 1);
							break;
						}
					}
				}
			 }
		});
	}
	
	/**
	 * Builds the spinner with "whole stock take" at position 0, followed by the category names in
	 * the order the server gives them. The entry is then selected from mCategoryUniqid, which
	 * queryBill may already have set. If no uniqid matches, the spinner keeps its default
	 * selection.
	 */
	private void queryCategory() {
		NetManager.getNetService().categoryList("").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
		.compose(bindUntilEvent(ActivityEvent.DESTROY))
	    .subscribe(new EasyPaySubscriber<CategoryListEntity>(getLoadingDialog()){
			@Override
			 protected void onFail(String code,String msg,Object o) {
	    		MyToast.makeText(msg);
			 }
			 
			 @Override
			 protected void onSuccess(CategoryListEntity categoryData) {
				mCategoryList = categoryData.list;

				List<String> data = new ArrayList<String>();
				data.add(StringUtil.getString(R.string.whole_stock_take));
				for(CategoryListEntity.CategoryListData category : mCategoryList) {
					data.add(category.categoryName);
				}
				categoryAdapter = new ArrayAdapter<String>(StockTakeDetailActivity.this, android.R.layout.simple_spinner_item, data);
				categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				sp_category.setAdapter(categoryAdapter);
				
				if("0".equals(mCategoryUniqid)) {
					sp_category.setSelection(0);
				}else {
					// 第 0 项为全部盘点，分类从第 1 项开始
					for(int i = 0, size = mCategoryList.size() ; i < size ; i++) {
						CategoryListEntity.CategoryListData category = mCategoryList.get(i);
						if(mCategoryUniqid.equals(category.uniqid)) {
							sp_category.setSelection(i+1);
							break;
						}
					}					
				}
			 }
		});
	}
	
	/**
	 * The back arrow only closes the screen; nothing is saved.
	 */
	private void doOnBack(){		
		finish();
	}
}
