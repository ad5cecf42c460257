/*
 * Uploads one or several image files to the server as multipart form data and returns the stored
 * image records as ImageListBean items. Both upload methods build the same four signed text
 * fields, attach the file parts, and pass the call, the caller's callback and the cache flag to
 * the inherited execute. createCallback supplies the DefaultCallback whose parse reads a JSON
 * array from the response. The createTextBody and createFileParts helpers turn strings and files
 * into the okhttp bodies that the ApiService upload methods take.
 */
package com.zp.tvstation.mvp.request;

import com.zp.tvstation.net.ApiService;
import com.zp.tvstation.net.ServiceFactory;
import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.model.ImageListBean;
import com.zp.tvstation.mvp.request2.BaseRequest;
import com.zp.tvstation.mvp.request2.DefaultCallback;
import com.zp.tvstation.mvp.request2.ResponseCallback;
import com.zp.tvstation.net.api.ApiConfig;
import com.zp.tvstation.util.JsonUtil;
import com.zp.tvstation.util.ListUtil;
import com.zp.tvstation.util.SignUtil;

import java.security.SecureRandom;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class ImageUploadRequest extends BaseRequest<ImageListBean> {

    private ApiService apiService;
    private ApiConfig callHelper;

    @Override
    protected void init() {
        apiService = ServiceFactory.getService(ApiService.class);
        callHelper = ServiceFactory.getConfig(ApiService.class);
    }


    /**
     * The signing fields are sent as separate text parts rather than as a BodyParam, because a
     * multipart request carries every value as a part.
     */
    public void uploadImage(ResultCallback<ImageListBean> callback, String filePath, boolean cache) {


        long time = System.currentTimeMillis()/1000;

        String nonce = String.valueOf(100000 + new SecureRandom().nextInt(900000));
        String sign = SignUtil.sign(nonce+time+"YOUR_APP_SECRET");

        Map<String, RequestBody> map = new HashMap<String, RequestBody>();
        map.put("appId", createTextBody("YOUR_APP_ID"));
        // A part body must be text, so the seconds value is concatenated onto an empty string to
        // turn it into a string.
        map.put("timeStamp", createTextBody(""+time));
        map.put("nonce", createTextBody(nonce));
        map.put("sign", createTextBody(sign));

        File f = new File(filePath);
        // A missing file is reported straight to the callback with code CODE_1003, and no request
        // is sent.
        if(f.exists()) {
            // The single-file path labels its part image/jpg, whatever format the file actually
            // has.
            RequestBody file = RequestBody.create(MediaType.parse("image/jpg"), f);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", f.getName(), file);
            execute(apiService.uploadImage(map, body), callback, cache);
        } else {
            callback.onError(ApiConfig.CODE_1003, "图片不存在");
        }
    }

    /**
     * Unlike uploadImage, no existence check is made here, and every path becomes a File part as
     * given. An empty path list gives an empty part list, and the request is still sent.
     */
    public void uploadImages(ResultCallback<ImageListBean> callback, ArrayList<String> filePaths, boolean cache) {

        long time = System.currentTimeMillis()/1000;

        String nonce = String.valueOf(100000 + new SecureRandom().nextInt(900000));
        String sign = SignUtil.sign(nonce+time+"YOUR_APP_SECRET");

        Map<String, RequestBody> map = new HashMap<String, RequestBody>();
        map.put("appId", createTextBody("YOUR_APP_ID"));
        map.put("timeStamp", createTextBody(""+time));
        map.put("nonce", createTextBody(nonce));
        map.put("sign", createTextBody(sign));

        List<File> files = new ArrayList<File>();
        for(int i=0;i<filePaths.size();i++) {
            files.add(new File(filePaths.get(i)));
        }

        List<MultipartBody.Part> body = createFileParts(files);

        execute(apiService.uploadImages(map, body), callback, cache);
    }

    @Override
    protected ResponseCallback createCallback(Call<ResponseBody> call, ResultCallback<ImageListBean> callback) {
        return new DefaultCallback<ImageListBean>(call, callback, callHelper) {
            @Override
            protected List<ImageListBean> parse(String data) {
                // The response is expected to be a JSON array, and each element becomes one item
                // in the returned list.
                List<ImageListBean> list = ListUtil.toList(JsonUtil.fromJson(data, ImageListBean[].class));
                return list;
            }
        };
    }

    private RequestBody createTextBody(String text) {
        return RequestBody.create(MediaType.parse("text/plain"), text);
    }

    /**
     * Every part shares the form field name "file", so the server receives them as repeated values
     * of one field, in list order. Each part is labelled image/png.
     */
    private List<MultipartBody.Part> createFileParts(List<File> files) {
        List<MultipartBody.Part> partList = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            partList.add(part);
        }
        return partList;
    }
}
