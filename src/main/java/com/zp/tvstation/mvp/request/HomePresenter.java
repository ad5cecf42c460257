/*
 * Loads the home screen in one request and assembles its sections into a single HomeBean. loadHome
 * sends a signed body with no extra fields. The parser built by createCallback reads the carousel,
 * the module list and three blocks from one JSON object: topNews1 for the topic, topNews2 for news
 * and topNews3 for video. While parsing, it stores the channel id of topNews3 in the presenter's
 * channelId field, which getChannelId exposes afterward, so that value reflects the last reply
 * parsed.
 */
package com.zp.tvstation.mvp.request;

import com.google.gson.JsonSyntaxException;
import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.model.ActivityBean;
import com.zp.tvstation.mvp.model.BodyParam;
import com.zp.tvstation.mvp.model.CarouseBean;
import com.zp.tvstation.mvp.model.HomeBean;
import com.zp.tvstation.mvp.model.ModualBean;
import com.zp.tvstation.mvp.model.NewsBean;
import com.zp.tvstation.mvp.model.VideoBean;
import com.zp.tvstation.mvp.request2.BaseRequest;
import com.zp.tvstation.mvp.request2.DefaultCallback;
import com.zp.tvstation.mvp.request2.ResponseCallback;
import com.zp.tvstation.net.ApiService;
import com.zp.tvstation.net.ServiceFactory;
import com.zp.tvstation.net.api.ApiConfig;
import com.zp.tvstation.util.JsonUtil;
import com.zp.tvstation.util.ListUtil;
import com.zp.tvstation.util.SignUtil;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class HomePresenter extends BaseRequest<HomeBean> {

    private ApiService service;
    private ApiConfig api;
    /**
     * Holds the channel id from the last parsed topNews3 block; it stays 0 until a reply has been
     * parsed.
     */
    private int channelId;
    private static final SecureRandom NONCE_RANDOM = new SecureRandom();

    @Override
    protected void init() {
        service = ServiceFactory.getService(ApiService.class);
        api = ServiceFactory.getConfig(ApiService.class);
    }

    /**
     * Returns a string from "100000" to "999999".
     */
    private static String createNonce() {
        return String.valueOf(100000 + NONCE_RANDOM.nextInt(900000));
    }

    public void loadHome(ResultCallback<HomeBean> callback, boolean isRefresh) {
        long timeStamp = System.currentTimeMillis() / 1000;
        // 生成签名参数
        String nonce = createNonce();
        // Joined as text from left to right, since nonce is a String.
        String signString = nonce+timeStamp+"YOUR_APP_ID"+"YOUR_APP_SECRET";
        String sign = SignUtil.sign(signString);
        // 请求Body参数
        BodyParam param = new BodyParam();
        param.addParam("appId","YOUR_APP_ID");
        param.addParam("timeStamp",timeStamp);
        param.addParam("nonce",nonce);
        param.addParam("sign",sign);
        // Only the four signing fields are sent; the home request carries no id or filter.
        execute(service.getHome(param),callback,isRefresh);
    }

    @Override
    protected ResponseCallback createCallback(Call<ResponseBody> call, ResultCallback<HomeBean> callback) {
        return new DefaultCallback<HomeBean>(call,callback,api){
            @Override
            protected List<HomeBean> parse(String response) {
                // When parse returns normally, this list holds exactly one bean.
                List<HomeBean> list = new ArrayList<>();
                HomeBean bean = new HomeBean();
                try {
                    // If the reply is not a JSON object, this throws and the reply is a parse error.
                    JSONObject jsonObject = new JSONObject(response);
                    // 轮播图列表
                    CarouseBean[] carouseBeens = JsonUtil.fromJson(jsonObject.optString("carouselList"),CarouseBean[].class);
                    // optString hands over the raw JSON text of the array, which JsonUtil has
                    // already read as CarouseBean[] above.
                    List<CarouseBean> carouseBeenList = ListUtil.asList(carouseBeens);
                    bean.setCarouselList(carouseBeenList);
                    // 栏目列表
                    ModualBean[] modualBean = JsonUtil.fromJson(jsonObject.optString("allModualList"),ModualBean[].class);
                    List<ModualBean> modualBeenList = ListUtil.asList(modualBean);
                    bean.setModualList(modualBeenList);
                    // 专题
                    JSONObject jsonObject1 = new JSONObject(jsonObject.optString("topNews1"));
                    bean.setActivityName(jsonObject1.optString("name"));
                    ActivityBean[] activityBeen = JsonUtil.fromJson(jsonObject1.optString("newsList"),
                            ActivityBean[].class);
                    bean.setActivityList(ListUtil.asList(activityBeen));
                    // 新闻
                    JSONObject jsonObject2 = new JSONObject(jsonObject.optString("topNews2"));
                    bean.setNewName(jsonObject2.optString("name"));
                    // optInt falls back to 1 when channelId is missing or not a number, so only an
                    // explicit 2 marks the block as video: 2 sets video1 true, while 1 or a
                    // missing value sets it false.
                    int channelId2 = jsonObject2.optInt("channelId",1);
                    if(channelId2 == 2){
                        bean.setVideo1(true);
                    }else {
                        bean.setVideo1(false);
                    }
                    // The top news item is parsed here but stored only at the end, together with
                    // the top video.
                    NewsBean newsBean = JsonUtil.fromJson(jsonObject2.optString("topNewsModel"),
                            NewsBean.class);
                    NewsBean[] newsBeen = JsonUtil.fromJson(jsonObject2.optString("newsList"),
                            NewsBean[].class);
                    bean.setNewsList(ListUtil.asList(newsBeen));
                    // 视频
                    JSONObject jsonObject3 = new JSONObject(jsonObject.optString("topNews3"));
                    bean.setVideoName(jsonObject3.optString("name"));
                    int channelId3 = jsonObject3.optInt("channelId",1);
                    // Stored on the presenter as soon as it is read, even if a later step of this
                    // parse throws.
                    setChannelId(channelId3);
                    // Same rule as topNews2: only a channelId of 2 sets video2.
                    if(channelId3 == 2){
                        bean.setVideo2(true);
                    }else {
                        bean.setVideo2(false);
                    }
                    // Items in topNews3 are read as VideoBean, while items in topNews2 are read as
                    // NewsBean.
                    VideoBean videoBean = JsonUtil.fromJson(jsonObject3.optString("topNewsModel"),
                            VideoBean.class);
                    VideoBean[] videoBeen = JsonUtil.fromJson(jsonObject3.optString("newsList"),
                            VideoBean[].class);
                    bean.setVideoList(ListUtil.asList(videoBeen));

                    // 视频和新闻
                    bean.setTopNews(newsBean);
                    // Both top items are assigned only after all three blocks have been read
                    // without a JSONException.
                    bean.setTopVideo(videoBean);

                } catch (JSONException e) {
                    // A reply without one of the sections is a parse error, not a partly filled bean.
                    throw new JsonSyntaxException(e);
                }

                list.add(bean);
                return list;
            }
        };
    }

    /**
     * Returns the channel id saved by the last parse of topNews3, or 0 if no parse has run.
     */
    public int getChannelId() {
        return channelId;
    }

    /**
     * parse calls this for every home reply, so a value set here directly is replaced by the next
     * parsed reply.
     */
    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }
}
