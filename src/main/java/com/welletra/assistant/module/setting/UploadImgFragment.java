/*
 * Lets the user pick an image from the gallery or take one with the camera, sends it to the system
 * crop activity, and uploads the cropped file so the host activity gets back a picture URL. The
 * chooser dialog opens as soon as the view is created, and each step starts the next activity
 * through onActivityResult: request 1 is a gallery pick, 2 is a camera shot and 3 is the finished
 * crop. The crop builders store the crop target in mCutUri, which the request 3 branch then
 * uploads. A cached setting chooses between a Base64 upload to the app's own endpoint and a signed
 * multipart form post to object storage. Results reach the host through
 * FragmentInteraction.uploadImgSuccess, tagged with the upload type read from the fragment
 * arguments.
 */
package com.welletra.assistant.module.setting;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;

import com.trello.rxlifecycle4.android.FragmentEvent;
import com.welletra.assistant.R;
import com.welletra.assistant.common.GsonManager;
import com.welletra.assistant.common.base.BaseFragment;
import com.welletra.assistant.common.utils.CacheUtils;
import com.welletra.assistant.common.utils.CryptoUtil;
import com.welletra.assistant.common.utils.MyLog;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.http.EasyPaySubscriber;
import com.welletra.assistant.module.foodmanager.entity.UploadImgEntity;
import com.welletra.assistant.module.foodmanager.view.UploadImgDialog;
import com.welletra.assistant.module.setting.entity.OssParamsEntity;
import com.welletra.assistant.common.utils.DimensUtil;
import com.welletra.assistant.net.NetImgManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Host activities must implement FragmentInteraction, and the fragment must carry the arguments
 * read in onStart.
 */
public class UploadImgFragment extends BaseFragment {

    /**
     * Holds the host activity from onAttach until onDetach. Upload callbacks that finish after
     * onDetach find it null.
     */
    private FragmentInteraction listener;
    /**
     * Passed back unchanged in uploadImgSuccess so the host can tell which upload finished.
     */
    private int mUploadType;
    /**
     * Crop size read from the arguments. Truncated to int for the aspect ratio, and passed through
     * DimensUtil.dp2px for the output size.
     */
    private float mOutputX, mOutputY;
    /**
     * Where the crop activity is told to write its result. Set by CutForPhoto or CutForCamera,
     * then read by the request 3 branch of onActivityResult to choose the file to upload.
     */
    private Uri mCutUri;

    public UploadImgFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upload_img, null);

        MyLog.iModule("fragment onCreateView");

        initView(view);
        initData();

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MyLog.iModule("fragment onCreate");
    }

    @Override
    public void onStart() {
        super.onStart();

        if (isAdded()) {
            Bundle args = getArguments();
            // Bundle getters return 0 when a key is missing, so a missing uploadType reports 0 and
            // missing sizes give a zero aspect ratio and output size.
            mUploadType = args.getInt("uploadType");
            mOutputX = args.getFloat("outputX");
            mOutputY = args.getFloat("outputY");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Fails at attach time so later callbacks can cast nothing and rely on the listener being
        // set.
        super.onAttach(activity);

        if (activity instanceof FragmentInteraction) {
            listener = (FragmentInteraction) activity;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }

    private void initView(View view) {
        // The dialog is shown immediately; gallery opens straight away, while the camera only
        // opens after the permission listener reports success.
        new UploadImgDialog(getActivity()).builder().setOnBtnClick(new UploadImgDialog.OnBtnClickListener() {
            @Override
            public void gallery() {
                chooseFromGallery();
            }

            @Override
            public void photo() {
                requestPermission(new String[]{Manifest.permission.CAMERA}, new OnPeremissionListener() {
                    @Override
                    public void success() {
                        chooseFromCamera();
                    }
                });
            }
        }).show();
    }

    private void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        MyLog.iModule("fragment onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();

        listener = null;
    }

    public interface FragmentInteraction {
        void uploadImgSuccess(int uploadType, String imgUrl);
    }

    private void chooseFromGallery() {
        //打开系统相册
        Intent intentToPickPic = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 1 is handled in onActivityResult, which starts the crop on the returned
        // content Uri.
        startActivityForResult(intentToPickPic, 1);
    }

    private void chooseFromCamera() {
        //拍照输出文件
        File outputImage = new File(getActivity().getExternalCacheDir(), "output.png");
        try {
            // Deleting and recreating the file leaves it empty before the camera writes into it. A
            // failure here is only logged, and the capture intent is still sent.
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Uri capUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            capUri = FileProvider.getUriForFile(getActivity(),
                    "com.welletra.assistant.fileprovider",
                    outputImage);
        } else {
            capUri = Uri.fromFile(outputImage);
        }
        //启动相机
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");//MediaStore.ACTION_IMAGE_CAPTURE

        intent.putExtra(MediaStore.EXTRA_OUTPUT, capUri);
        // Request code 2 makes onActivityResult crop the same output.png in the external cache
        // directory.
        startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results for any of the three request codes are ignored, so nothing
        // is uploaded and the dialog does not reopen.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // A null Intent from the crop builder means the crop file could not be
                    // created, and the flow simply stops.
                    Intent photoCrop = CutForPhoto(data.getData());
                    if (photoCrop != null) {
                        startActivityForResult(photoCrop, 3);
                    }
                    break;
                case 2:
                    // 调用裁剪
                    Intent cameraCrop = CutForCamera(getActivity().getExternalCacheDir().getPath(),
                            "output.png");
                    // The path and name here must match those used by chooseFromCamera, or the
                    // crop would open a different file.
                    if (cameraCrop != null) {
                        startActivityForResult(cameraCrop, 3);
                    }
                    break;
                case 3:
                    // Only the cached value "1" selects the endpoint upload. The default "0" and
                    // any other value go to object storage.
                    String fileType = CacheUtils.getStringData("object_storage_type", "0");
                    if ("1".equals(fileType)) {
                        //上传方式：接口
                        upLoadFile(mCutUri);
                    } else {
                        //上传方式：OSS
                        uploadToOss(mCutUri);
                    }
                    break;
            }
        }
    }

    /**
     * 直接裁剪
     */
    private Intent CutForPhoto(Uri uri) {
        try {
            // Builds a crop request for the gallery image and sets mCutUri to an emptied
            // cutcamera.png in external storage, which is where the cropped result is expected.
            Intent intent = new Intent("com.android.camera.action.CROP");
            //剪裁后图的路径
            File file = new File(Environment.getExternalStorageDirectory().getPath(), "cutcamera.png");
            //文件存在删除
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            MyLog.iModule("CutForPhoto: " + file);
            //剪裁后图的Uri
            mCutUri = Uri.fromFile(file);
            MyLog.iModule("mCameraUri: " + mCutUri);

            //公用属性
            intent.putExtra("crop", true);

            // With outputX 3.9 and outputY 2.0, the aspect values become 3 and 2, because the cast
            // drops the fraction.
            intent.putExtra("aspectX", (int) mOutputX);
            intent.putExtra("aspectY", (int) mOutputY);
            intent.putExtra("outputX", DimensUtil.dp2px(getActivity(), mOutputX));
            intent.putExtra("outputY", DimensUtil.dp2px(getActivity(), mOutputY));

            intent.putExtra("scale", true);
            // With return-data false, the crop result is expected at EXTRA_OUTPUT rather than as a
            // bitmap in the result extras.
            intent.putExtra("return-data", false);
            if (uri != null) {
                intent.setDataAndType(uri, "image/*");
            }
            if (mCutUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mCutUri);
            }
            intent.putExtra("noFaceDetection", true);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            return intent;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only when creating the crop file throws an IOException.
        return null;
    }

    /**
     * 裁剪图片
     *
     * @param path     图片路径
     * @param fileName 图片文件名
     */
    private Intent CutForCamera(String path, String fileName) {
        try {
            //剪裁后图的路径
            File mFile = new File(Environment.getExternalStorageDirectory().getPath(), "cutcamera.png");
            if (mFile.exists()) {
                mFile.delete();
            }
            mFile.createNewFile();
            //初始化，设置剪辑的图片Uri和文件名
            Intent intent = new Intent("com.android.camera.action.CROP");
            //拍照后照片的存放目录
            File file = new File(path, fileName);
            Uri uri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
                uri = FileProvider.getUriForFile(getActivity(),
                        "com.welletra.assistant.fileprovider",
                        file);
            } else {
                uri = Uri.fromFile(file);
            }
            mCutUri = Uri.fromFile(mFile);
            //公用属性
            intent.putExtra("crop", true);
            intent.putExtra("aspectX", (int) mOutputX);
            intent.putExtra("aspectY", (int) mOutputY);
            intent.putExtra("outputX", DimensUtil.dp2px(getActivity(), mOutputX));
            intent.putExtra("outputY", DimensUtil.dp2px(getActivity(), mOutputY));

            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);//是否将数据保留在Bitmap中返回
            if (uri != null) {
                intent.setDataAndType(uri, "image/*");
            }
            if (mCutUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mCutUri);//将裁剪的图片保存到;mCutUri
            }
            intent.putExtra("noFaceDetection", true); //no face detection
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

            return intent;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void upLoad2Server(Uri uri) {
        File file = null;
        try {
            // Converting the Uri string to a java.net.URI and then to a File only works for file:
            // Uris such as mCutUri. If the syntax is bad, file stays null.
            file = new File(new URI(uri.toString()));
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        // The whole file is sent as one multipart part named "file", using the file's own name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        showLoading();
        NetImgManager.getNetService().uploadImg(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<UploadImgEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String retCode, String retMsg, Object object) {
                        MyToast.makeText(retMsg);
                    }

                    @Override
                    protected void onSuccess(UploadImgEntity entity) {
                        MyToast.makeText(entity.statusMsg);
                        listener.uploadImgSuccess(mUploadType, entity.picUrl);
                    }
                });
    }

    private void upLoadFile(Uri fileUri) {
        // An empty string means the file could not be read, so the upload is abandoned with a
        // toast before any request is made.
        String fileContent = getFileContent(fileUri);
        if (TextUtils.isEmpty(fileContent)) {
            MyToast.makeText(R.string.input_not_allow_null);
            return;
        }
        String md5fileContent = "";
        try {
            // The digest is taken over the Base64 text, not the raw bytes. If MD5 is unavailable,
            // an empty hash is sent.
            md5fileContent = CryptoUtil.Md5(fileContent);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        String temp = fileUri.toString();
        // The extension is the text after the last dot of the Uri. For mCutUri ending in
        // cutcamera.png this gives "png". With no dot, lastIndexOf returns -1 and the whole string
        // is used.
        int indexTemp = temp.lastIndexOf(".");
        String fileExt = temp.substring(indexTemp + 1);

        Map<String, String> map = new HashMap<>();
        map.put("file_content", fileContent);
        map.put("file_md5", md5fileContent);
        map.put("file_ext", fileExt);
        map.put("storage", "1");

        showLoading();
        NetImgManager.getNetService().uploadFile(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<UploadImgEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String retCode, String retMsg, Object object) {
                        MyToast.makeText(retMsg);
                    }

                    @Override
                    protected void onSuccess(UploadImgEntity entity) {
                        MyToast.makeText(entity.statusMsg);
                        listener.uploadImgSuccess(mUploadType, entity.picUrl);
                    }
                });
    }

    private void uploadToOss(Uri fileUri) {
        String fileContent = getFileContent(fileUri);
        if (TextUtils.isEmpty(fileContent)) {
            MyToast.makeText(R.string.input_not_allow_null);
            return;
        }

        showLoading();
        // Step one fetches the signed upload fields; step two posts the file in the background
        // with asyncUpload. The Base64 content read above is used here only to check that the file
        // is readable and, later, to build the hash.
        NetImgManager.getNetService().getParams("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<OssParamsEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String retCode, String retMsg, Object object) {
                        MyToast.makeText(retMsg);
                    }

                    @Override
                    protected void onSuccess(OssParamsEntity entity) {
                        // The background task needs the Uri to find the file path and extension,
                        // so it travels inside the parameters entity.
                        entity.uri = fileUri;
                        Pair<String, OssParamsEntity> pair = new Pair<>(fileContent, entity);

                        new asyncUpload(new OnTaskCompleted() {
                            @Override
                            public void onTaskCompleted(String retCode, String result) {
                                // Only the exact code "200" counts as success. The response body
                                // is then parsed as an UploadImgEntity to get picUrl.
                                if ("200".equals(retCode)) {
                                    MyToast.makeText(R.string.save_success);
                                    UploadImgEntity uploadImgEntity = GsonManager.getInstance().fromJson(result, UploadImgEntity.class);
                                    // The post can finish after the fragment is detached, when
                                    // listener has been cleared.
                                    if (listener != null) {
                                        listener.uploadImgSuccess(mUploadType, uploadImgEntity.picUrl);
                                    }
                                } else {
                                    MyToast.makeText(R.string.save_failed);
                                }
                            }
                        }).execute(pair);
                    }
                });
    }

    private String getFileContent(Uri uri) {
        String imgStr = "";
        try {
            // Base64.DEFAULT wraps lines, so the string contains line breaks. Any failure, such as
            // an unopenable Uri, returns an empty string, and callers treat that as unreadable.
            imgStr = Base64.encodeToString(readStream(getActivity().getContentResolver().openInputStream(uri)), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imgStr;
    }

    private byte[] readStream(InputStream inputStream) throws Exception {
        // Copies the stream in 1024-byte chunks until read returns -1, then closes both streams.
        byte[] buffer = new byte[1024];
        int len = -1;
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        while ((len = inputStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        outStream.close();
        inputStream.close();
        return outStream.toByteArray();
    }

    public interface OnTaskCompleted {
        void onTaskCompleted(String retCode, String result);
    }

    public static class asyncUpload extends AsyncTask<Pair<String, OssParamsEntity>, Void, Pair<String, String>> {
        /**
         * The class is static, so it holds no fragment reference; results return only through this
         * callback.
         */
        private final OnTaskCompleted listener;

        public asyncUpload(OnTaskCompleted listener) {
            this.listener = listener;
        }

        @SafeVarargs
        @Override
        protected final Pair<String, String> doInBackground(Pair<String, OssParamsEntity>... params) {
            String fileContent = params[0].first;
            OssParamsEntity ossEntity = params[0].second;

            String md5fileContent = "";
            try {
                // Hashes the same Base64 text as upLoadFile, so both upload paths name a given
                // file the same way.
                md5fileContent = CryptoUtil.Md5(fileContent);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }

            final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            String temp = ossEntity.uri.toString();
            int indexTemp = temp.lastIndexOf(".");
            String fileExt = temp.substring(indexTemp + 1);
            // The object key is dir + md5 + "." + ext. For example, dir "img/", hash "ab12" and
            // ext "png" give "img/ab12.png".
            String filename = ossEntity.dir + md5fileContent + "." + fileExt;
            String contentType = "image/png";
            // Extensions other than gif, jpg and jpeg, including png, are sent as image/png.
            switch (fileExt) {
                case "gif":
                    contentType = "image/gif";
                    break;
                case "jpg":
                case "jpeg":
                    contentType = "image/jpeg";
                    break;
            }
            MyLog.iModule("filename" + filename);
            // The fields come from the signed parameters entity. success_action_status is set to
            // "200", which matches the code the callback checks for. The file part is read from
            // the Uri's path, so a file: Uri is required.
            RequestBody body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("key", filename)
                    .addFormDataPart("policy", ossEntity.policy)
                    .addFormDataPart("OSSAccessKeyId", ossEntity.accessid)
                    .addFormDataPart("success_action_status", "200")
                    .addFormDataPart("callback", ossEntity.callback)
                    .addFormDataPart("signature", ossEntity.signature)
                    .addFormDataPart("file", filename, RequestBody.create(new File(ossEntity.uri.getPath()), MediaType.parse(contentType)))
                    .build();
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(ossEntity.host).post(body).build();
            try {
                // The response is closed by try-with-resources. The body is read before the status
                // check, but it is returned only on success.
                try (Response response = client.newCall(request).execute()) {
                    String result = response.body().string();
                    if (response.isSuccessful()) {
                        MyLog.iModule("Upload success");
                        return new Pair<>(String.valueOf(response.code()), result);
                    } else {
                        MyLog.iModule("Upload fail");
                        // Non-success responses and exceptions are both reported as "403" with a
                        // null result, which the callback shows as a save failure.
                        return new Pair<>("403", null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                MyLog.iModule("Upload fail");
                return new Pair<>("403", null);
            }
        }

        @Override
        protected void onPostExecute(Pair<String, String> result) {
            // The Pair is passed on to the callback only when it is not null.
            if (result != null) {
                listener.onTaskCompleted(result.first, result.second);
            }
        }
    }
}
