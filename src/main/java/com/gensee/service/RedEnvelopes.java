/*
 * Sends red-packet requests for the current conference as HTTP GETs and reports each result
 * through the IHongbaoCallBack given at construction. init must store the login entity first,
 * because it supplies the API base, the site, user and conference ids, and the user's nickname.
 * Every request method logs a warning and sends nothing without it. Each method builds a query URL
 * and passes it to doGetRequest with a StringRes. The JSON reply is parsed through AbsHandler into
 * rc codes, amounts or entity arrays and forwarded to the matching callback; connection errors
 * take the same callback path with failure values. notify turns pushed RewardResult events into
 * callback objects without sending any request.
 */
package com.gensee.service;

import com.gensee.callback.IHongbaoCallBack;
import com.gensee.entity.LoginResEntity;
import com.gensee.entity.RewardResult;
import com.gensee.hongbao.GrabInfo;
import com.gensee.hongbao.HongbaoInfo;
import com.gensee.hongbao.UserGrabInfo;
import com.gensee.net.AbsHandler;
import com.gensee.net.AbsHttpAction;
import com.gensee.net.StringRes;
import com.gensee.utils.GenseeLog;
import com.gensee.utils.StringUtil;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class RedEnvelopes extends AbsHttpAction implements IRedEnvelopes{
	
	private static final String TAG = "RedEnvelopes";
	/**
	 * Login data set by init; null means not registered, which each request method checks before
	 * using it.
	 */
	private LoginResEntity entity;
	/**
	 * May be null, in which case all results and notifications are dropped.
	 */
	private IHongbaoCallBack callback;

	@Override
	public void init(LoginResEntity entity) {
		this.entity = entity;
	}
	
	public RedEnvelopes(IHongbaoCallBack callback){
		super(null);
		this.callback = callback;
	}

	@Override
	public void queryBalance() {
		if(entity ==  null){
			GenseeLog.w(TAG,"queryBalance error not register");
			return;
		}
		String url = String.format(Locale.ENGLISH, "%s/getConfBalance?siteid=%d&confid=%s&servicetype=%s&alb=%s", entity.getRedPacketApi(), entity.getSiteId(),
				getConfId(), entity.getServicetype(), StringUtil.urlEncode(entity.getAlbServer()));
		sendRequest(url, new StringRes() {

			@Override
			public void onRes(String res) {
				GenseeLog.d(TAG, "queryBalance " + res);
				JSONObject jsonData = AbsHandler.converToJson(res);
				// These defaults report failure with 0 when the reply is not JSON. Success needs
				// rc 0, and a missing response object still reports success with a balance of 0.
				int money = 0;
				int rc = -1;
				if (jsonData != null) {
					rc = AbsHandler.getJsonInt(jsonData, "rc");
					JSONObject response = AbsHandler.getJSONObj(jsonData, "response");

					if (response != null) {
						money = AbsHandler.getJsonInt(response, "balance");
					}
				}

				queryBalanceRes( rc == 0, money);
			}

			@Override
			public void onConnectError(int arg0, String arg1) {
				// A connection failure reports failure with a balance of 0, the same as an
				// unparseable reply.
				queryBalanceRes(false, 0);
			}
		});
	}

	private void queryBalanceRes(boolean suc, int balance) {
		if(callback != null){
			callback.onHongbaoQueryBalance(suc, balance);
		}
	}

	/**
	 * Returns an empty string when init has not been called.
	 */
	@Override
	public String createRandomHongbao(int totalMoney, int count, int timeout,
									  boolean level, String comment) {
		if(entity ==  null){
			GenseeLog.w(TAG,"createRandomHongbao error not register");
			return "";
		}
		// The id is built locally and returned right away, before any reply; the id in the
		// server's reply arrives later through onHongbaoCreate.
		final String id = getHongbaoId();

		// type is 1 when level is true and 0 otherwise, and timeout is sent as timelimit.
		String url = String.format(Locale.ENGLISH,
								   "%s/createHongbao?id=%s&siteid=%d&confid=%s&servicetype=%s&alb=%s&userid=%d&username=%s&sum=%d&count=%d&type=%d&timelimit=%d",
								   entity.getRedPacketApi(), id, entity.getSiteId(), getConfId(),
								   entity.getServicetype(), StringUtil.urlEncode(entity.getAlbServer()),
								   entity.getUserId(),
								   StringUtil.urlEncode(entity.getNickName()),
								   totalMoney, count, level ? 1 : 0, timeout
		);

		// comment is optional; it is appended only when non-empty and is URL-encoded like the
		// other text fields.
		if(!StringUtil.isEmpty(comment)){
			url = url + "&comment=" + StringUtil.urlEncode(comment);
		}
		sendRequest(url, new StringRes() {
			@Override
			public void onRes(String res) {
				GenseeLog.d(TAG, "createRandomHongbao " + res);
				hongbaoCreateRes(res);
			}

			@Override
			public void onConnectError(int arg0, String arg1) {
				GenseeLog.w(TAG, "createRandomHongbao errorType = " + arg0);
				// On a connection error the error type takes the rc slot, so onHongbaoCreate
				// receives either a server rc or an error type, here with an empty id.
				hongbaoCreateCallback(arg0, "");
			}
		});
		return id;
	}

	@Override
	public String createHongbaoForSomeBody(int money, int timeout, long userReceiverId,
			String userReceiverNickName, String comment) {
		if(entity ==  null){
			GenseeLog.w(TAG,"createHongbaoForSomeBody error not register");
			return "";
		}
		final String id = getHongbaoId();
		
		// count is fixed at 1 and type depends on timeout: 3 when timeout is 0, otherwise 2. For
		// example, timeout 60 sends type=2&timelimit=60 along with the receiver's id and encoded
		// name.
		String url = String.format(Locale.ENGLISH,
				"%s/createHongbao?id=%s&siteid=%d&confid=%s&servicetype=%s&alb=%s&userid=%d&username=%s&sum=%d&count=1&type=%d&timelimit=%d&touserid=%d&tousername=%s",
				entity.getRedPacketApi(), id, entity.getSiteId(), getConfId(),
				entity.getServicetype(), StringUtil.urlEncode(entity.getAlbServer()),
				entity.getUserId(),
				StringUtil.urlEncode(entity.getNickName()),
				money, timeout == 0 ? 3 : 2, timeout, userReceiverId,
				StringUtil.urlEncode(userReceiverNickName));
		
		if(!StringUtil.isEmpty(comment)){
			url = url+ "&comment=" + StringUtil.urlEncode(comment);
		}

		sendRequest(url, new StringRes() {
			@Override
			public void onRes(String res) {
				GenseeLog.d(TAG, "createHongbaoForSomeBody " + res);
				hongbaoCreateRes(res);
			}

			@Override
			public void onConnectError(int arg0, String arg1) {
				GenseeLog.w(TAG, "createHongbaoForSomeBody errorType = " + arg0);
				hongbaoCreateCallback(arg0, "");
			}
		});
		return id;
	}

	/**
	 * Shared by both create requests: rc stays -1 when the reply is not JSON, and the id stays
	 * empty when there is no response object.
	 */
	private void hongbaoCreateRes(String res){
		JSONObject jsonData = AbsHandler.converToJson(res);
		String hongbaoId = "";
		int rc = -1;
		if(jsonData != null){
			rc = AbsHandler.getJsonInt(jsonData, "rc");
			JSONObject response = AbsHandler.getJSONObj(jsonData, "response");
			
			if(response != null){
				hongbaoId = AbsHandler.getJsonString(response, "id");
			}
		}
		
		hongbaoCreateCallback(rc, hongbaoId);
		
	}
	
	private void hongbaoCreateCallback(int rc, String id){
		if(callback != null){
			callback.onHongbaoCreate(rc, id);
		}
	}

	@Override
	public void grabHongbao(final String hongbaoId) {

		if(entity ==  null){
			GenseeLog.w(TAG,"grabHongbao error not register");
			return;
		}
		String url = entity.getRedPacketApi();

		// Only the packet id, the user id and the nickname are sent; site and conference are not
		// part of this URL.
		url = String.format(Locale.ENGLISH, "%s/grabHongbao?hongbaoid=%s&userid=%d&username=%s",
				url, hongbaoId, entity.getUserId(),
				StringUtil.urlEncode(entity.getNickName()));

		sendRequest(url, new StringRes() {

			@Override
			public void onRes(String res) {

				JSONObject jsonData = AbsHandler.converToJson(res);

				int money = 0;
				int rc = -1;
				if (jsonData != null) {
					rc = AbsHandler.getJsonInt(jsonData, "rc");
					JSONObject response = AbsHandler.getJSONObj(jsonData, "response");

					if (response != null) {
						money = AbsHandler.getJsonInt(response, "amount");
					}
				}

				// money stays 0 whenever the reply or its response object is missing, so it only
				// means something together with rc.
				hongbaoGrabRes(rc, hongbaoId, money);
			}

			@Override
			public void onConnectError(int arg0, String arg1) {
				GenseeLog.w(TAG, "grabHongbao errorType = " + arg0);
				// As with create, the connection error type is passed in place of rc, with an
				// amount of 0.
				hongbaoGrabRes(arg0, hongbaoId, 0);
			}
		});
	}
	
	private void hongbaoGrabRes(int rc, String hongbaoId, int money){
		if(callback != null){
			callback.onHongbaoGrabHongbao(rc, hongbaoId, money);
		}
	}

	@Override
	public void queryHongbaoGrabList(final String hongbaoId) {
		if(entity ==  null){
			GenseeLog.w(TAG,"queryHongbaoGrabList error not register");
			return;
		}
		String url = entity.getRedPacketApi();
		
		url = String.format("%s/getHongbaoGrabLog?hongbaoid=%s", url,
				hongbaoId);

		sendRequest(url, new StringRes() {

			@Override
			public void onRes(String res) {
				JSONObject jsonData = AbsHandler.converToJson(res);

				// datas stays null when the reply has no response array, which the callback cannot
				// tell apart from a connection error. An empty array gives a zero-length result
				// instead.
				GrabInfo datas[] = null;

				JSONArray array = AbsHandler.getArray(jsonData, "response");

				if (array != null) {
					int len = array.length();

					// len is never negative, so any array, even an empty one, allocates the
					// result.
					if (len >= 0) {
						datas = new GrabInfo[len];
						JSONObject item = null;
						for (int i = 0; i < len; i++) {
							item = AbsHandler.getJSONObj(array, i);

							// An entry that is not a JSON object leaves a null slot at its index,
							// so the result may contain nulls.
							if (item != null) {
								GrabInfo data = new GrabInfo();
								data.setGrabTime(AbsHandler.getJsonInt(item,
										"time"));
								data.setMoney(AbsHandler.getJsonInt(item,
										"amount"));
								data.setUserName(AbsHandler.getJsonString(item,
										"username"));
								data.setUserId(AbsHandler.getJsonLong(item,
										"userid"));
								data.setBest(AbsHandler.getJsonBool(item, "best"));
								datas[i] = data;
							}
						}
					}
				}
				
				queryHongbaoGrabListCallback(hongbaoId, datas);
			}

			@Override
			public void onConnectError(int errorType, String arg1) {
				GenseeLog.w(TAG, "queryHongbaoGrabList errorType = " + errorType);
				queryHongbaoGrabListCallback(hongbaoId, null);
			}
		});
	}
	
	private void queryHongbaoGrabListCallback(String hongbaoId, GrabInfo[] infos){
		if(callback != null){
			callback.onHongbaoQueryHongbaoGrabList(hongbaoId, infos);
		}
	}

	/**
	 * Lists the packets of the current conference; each entry carries the counts, sums, remaining
	 * balance and state as the server reports them.
	 */
	@Override
	public void queryHongbaoList() {
		
		if(entity ==  null){
			GenseeLog.w(TAG,"queryHongbaoList error not register");
			return;
		}

		String url = String.format(Locale.ENGLISH,"%s/getHongbaoList?siteid=%d&confid=%s&servicetype=%s&alb=%s",
				entity.getRedPacketApi(), entity.getSiteId(), getConfId(), entity.getServicetype(), StringUtil.urlEncode(entity.getAlbServer()));

		sendRequest(url, new StringRes() {

					@Override
					public void onRes(String res) {
						JSONObject jsonData = AbsHandler.converToJson(res);

						// The same null and empty rules as the grab list apply: no response array
						// gives null, and an empty array gives a zero-length result.
						HongbaoInfo datas[] = null;

						JSONArray array = AbsHandler.getArray(jsonData,
								"response");

						if (array != null) {
							int len = array.length();

							if (len >= 0) {
								datas = new HongbaoInfo[len];
								JSONObject item = null;
								for (int i = 0; i < len; i++) {
									item = AbsHandler.getJSONObj(array, i);

									if (item != null) {
										HongbaoInfo data = new HongbaoInfo();
										data.setCount(AbsHandler.getJsonInt(
												item, "count"));
										data.setCreatetime(AbsHandler
												.getJsonInt(item, "ctime"));
										data.setToUserName(AbsHandler
												.getJsonString(item,
														"tousername"));
										data.setToUser(AbsHandler.getJsonLong(
												item, "touserid"));
										data.setTimeLimit(AbsHandler.getJsonInt(
												item, "timelimit"));
										data.setType(AbsHandler.getJsonInt(item,
												"type"));
										data.setUserName(AbsHandler
												.getJsonString(item, "username"));
										data.setUserId(AbsHandler.getJsonLong(
												item, "userid"));
										data.setHongbaoId(AbsHandler
												.getJsonString(item, "id"));
										data.setComment(AbsHandler
												.getJsonString(item, "comment"));
										data.setLeftCount(AbsHandler.getJsonInt(
												item, "countleft"));
										data.setLeftMoney(AbsHandler.getJsonInt(
												item, "balance"));
										data.setMoneySum(AbsHandler.getJsonInt(
												item, "sum"));
										data.setState(AbsHandler.getJsonInt(item,
												"state"));
										datas[i] = data;
									}
								}

							}
						}
						hongbaoQueryList(datas);
					}

					@Override
					public void onConnectError(int errorType, String arg1) {
						GenseeLog.w(TAG, "queryHongbaoList errorType = " + errorType);
						hongbaoQueryList(null);
					}

					// Declared inside the anonymous StringRes so that the reply path and the error
					// path share it.
					private void hongbaoQueryList(HongbaoInfo infos[]) {

						if (callback != null) {
							callback.onHongbaoQueryHongbaoList(infos);
						}
					}
				});
	}

	@Override
	public void querySelfGrabList() {
		if(entity ==  null){
			GenseeLog.w(TAG,"querySelfGrabList error not register");
			return;
		}
		
		// Fetches what the current user has grabbed in this conference; the suserid and susername
		// keys fill each entry's user fields.
		String url = String.format(Locale.ENGLISH,"%s/getUserGrabLog?userid=%d&siteid=%d&confid=%s&servicetype=%s&alb=%s",
				entity.getRedPacketApi(), entity.getUserId(),
				entity.getSiteId(), getConfId(), entity.getServicetype(),
				StringUtil.urlEncode(entity.getAlbServer()));

		sendRequest(url, new StringRes() {

			@Override
			public void onRes(String res) {
				JSONObject jsonData = AbsHandler.converToJson(res);

				UserGrabInfo datas[] = null;

				JSONArray array = AbsHandler.getArray(jsonData,
						"response");

				if (array != null) {
					int len = array.length();

					if (len >= 0) {
						datas = new UserGrabInfo[len];
						JSONObject item = null;
						for (int i = 0; i < len; i++) {
							item = AbsHandler.getJSONObj(array, i);

							if (item != null) {
								UserGrabInfo data = new UserGrabInfo();

								data.setBest(AbsHandler.getJsonBool(item, "best"));
								data.setGrabTime(AbsHandler
										.getJsonInt(item, "time"));
								data.setHongbaoId(AbsHandler.getJsonString(item,
										"hongbaoid"));

								data.setMoney(AbsHandler.getJsonInt(item, "amount"));
								data.setUserId(AbsHandler.getJsonLong(item, "suserid"));
								data.setUserName(AbsHandler.getJsonString(item, "susername"));
								datas[i] = data;
							}
						}

					}
				}else{
					// This is the only query that logs the raw reply when no array is found; the
					// callback still receives null.
					GenseeLog.w(TAG, "querySelfGrabList "+res);
				}
				hongbaoQuerySelfGrabListCallback(datas);
			}

			@Override
			public void onConnectError(int errorType, String arg1) {
				GenseeLog.w(TAG, "querySelfGrabList errorType = " + errorType);
				hongbaoQuerySelfGrabListCallback(null);
			}

			private void hongbaoQuerySelfGrabListCallback(UserGrabInfo[] infos){
				if(callback != null){
					callback.onHongbaoQuerySelfGrabList(infos);
				}
			}
		});
	}
	
	/**
	 * Single point through which every request goes to the inherited doGetRequest.
	 */
	private void sendRequest(String url, StringRes stringRes){
		doGetRequest(url, stringRes);
	}
	
	/**
	 * Joins the current time in milliseconds, the site id and the user id as text; for example,
	 * time 1000, site 5 and user 42 give "1000542".
	 */
	private String getHongbaoId(){
		return String.valueOf(System.currentTimeMillis()) + entity.getSiteId()
				+ entity.getUserId();
	}
	
	/**
	 * Handles pushed events without a request. Step "create" becomes a HongbaoInfo for
	 * onHongbaoComingNotify. Step "grab" becomes a GrabInfo for onHongbaoGrabbedNotify, together
	 * with the packet id and type. Any other step is ignored.
	 */
	@Override
	public void notify(RewardResult result) {
		
		if(callback == null){
			return;
		}
		
		if("create".equals(result.getStep())){
			HongbaoInfo info = new HongbaoInfo();
			info.setComment(result.getComment());
			info.setHongbaoId(result.getId());
			info.setUserId(result.getUserId());
			info.setUserName(result.getName());
			info.setType(result.getHongbaoType());
			info.setTimeLimit(result.getDuration());
			info.setToUser(result.getReceiverId());
			info.setToUserName(result.getReceiver());
			// The time here, and the amount for grabs below, are narrowed to int to fit the int
			// setters.
			info.setCreatetime((int) result.getTime());
			callback.onHongbaoComingNotify(info);
		}else if("grab".equals(result.getStep())){
			GrabInfo grab = new GrabInfo();
			grab.setUserId(result.getUserId());
			grab.setUserName(result.getName());
			grab.setMoney((int) result.getAmount());
			grab.setGrabTime((int) result.getTime());
			callback.onHongbaoGrabbedNotify(result.getId(), grab, result.getHongbaoType());
		}
	}

	/**
	 * Uses the master room id when the entity is marked as a master room, otherwise the webcast
	 * id. Returns null without an entity, although every caller checks the entity first.
	 */
	private String getConfId(){
		if(entity == null){
			return null;
		}

		if(entity.isMasterRoom()){
			return entity.getMasterRoomId();
		}else{
			return entity.getWebcastId();
		}
	}

}
