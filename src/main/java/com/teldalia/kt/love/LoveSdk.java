/*
 * Logs an account in over a long-lived socket service, registers third-party accounts over HTTP,
 * and turns the wearer list the socket returns into stored Child records. init installs a Handler
 * on LongSocketCommands that routes socket replies. A 0 reply sends wearer and tracker queries.
 * The wearer reply is parsed and written to the database, then loaded into ActivityPager's shared
 * lists, with avatars decoded on a background thread. Error codes go to the current callback and
 * stop the keep-alive service. The static fields callback, mContext and userName are shared by
 * every call, and loginWithCallback runs init before login so the handler exists when replies
 * arrive.
 */
package com.teldalia.kt.love;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.teldalia.kt.ActivityPager;
import com.teldalia.kt.LogInActivity;
import com.teldalia.kt.beens.Child;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.http.NetRequest;
import com.teldalia.kt.longsocket.KeepAliveHelper;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.services.LoveRoundService;
import com.teldalia.kt.ui.LoadingDialog;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.CryptoUtils;
import com.teldalia.kt.utils.DES;
import com.teldalia.kt.utils.LogUtil;
import com.teldalia.kt.utils.PreferenceHelper;
import com.teldalia.kt.utils.ResultCodes;
import com.teldalia.viva.kt.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoveSdk {
	private static final String TAG = "LoveSdk";
	/**
	 * Receives outcomes from the handler installed in init; login and setCallback overwrite it, so
	 * only the latest listener is notified.
	 */
	private static SdkCallback callback;
	/**
	 * Set by saveCredentials and used as the owner of the parsed children when the wearer reply is
	 * handled.
	 */
	public static String userName = "";
	/**
	 * Application context, kept so the handler and getServerUrl keep working after the calling
	 * Activity is gone.
	 */
	private static Context mContext;

	/**
	 * Also captures the application context, so getServerUrl works after this even if init has not
	 * run; with a null context nothing is stored.
	 */
	public static void setServerUrl(Context context, String defUrl) {
		if (context != null) {
			mContext = context.getApplicationContext();
			PreferenceHelper.setServerUrl(context, defUrl);
		} else {
			LogUtil.logInfo("tag", "---setUrl  mContext == null");
		}
	}

	/**
	 * Returns null until setServerUrl, init or login has stored a context.
	 */
	public static String getServerUrl() {
		if (mContext != null) {
			return PreferenceHelper.getServerUrl(mContext);
		}
		return null;
	}

	/**
	 * A null context leaves any earlier handler in place; calling again installs a new handler
	 * bound to the new context.
	 */
	public static void init(Context context) {
		if (context != null) {
			mContext = context.getApplicationContext();
			AppUtils.applyServerConfig(mContext);
			LongSocketCommands.setRspHandler(new Handler() {
				public void handleMessage(Message msg) {
					switch (msg.what) {

					// Code 1 is reported as a general error and stops the keep-alive service.
					case 1:
						if (callback != null) {
							callback.onFailure(1, "发生错误，请稍后重试");
						}
						KeepAliveHelper.stopSavService(mContext);
						break;
					// Code 0 sends the wearer query and the tracker query; no callback fires here.
					case 0:
						LongSocketCommands.sendQueryWearer();
						LongSocketCommands.sendTldQuery(null);
						break;

					case 105:
						// 105：请求用户时找不到用户
						// 需要先注冊,再进行登陆
						if (callback != null) {
							callback.onFailure(105, "无法找到用户");
						}
						KeepAliveHelper.stopSavService(mContext);
						break;
					// Code 108 forwards the message text carried in msg.obj to the listener.
					case 108:
						if (callback != null) {
							callback.onFailure(108, (String) msg.obj);
						}
						KeepAliveHelper.stopSavService(mContext);
						break;
					// Service errors are only logged; the listener is not told and the keep-alive
					// service keeps running.
					case ResultCodes.MSG_REPLY_ERROR:
						LogUtil.logInfo("LoveSdk",
								"service error!>>" + (String) msg.obj);
						break;
					// The reply JSON is stored against the current userName; onDataUpdated fires
					// whether or not parsing succeeded.
					case ResultCodes.MSG_WEARERS_RECEIVED:
						String response = (String) msg.obj;
						try {
							parseAndSaveChildren(mContext, response, userName);
							LogUtil.logInfo("LoveSdk", "updataAllWearerMessageInDb sdk ok...");
						} catch (Exception e) {
							LogUtil.logError("LoveSdk",
									"HANDLER_Query_Wearer_RspRsp JSONException>>"
											+ e.getMessage());
							e.printStackTrace();
						}
						if (callback != null) {
							callback.onDataUpdated();
						}
						break;
					}
				}
			});
		}
	}

	/**
	 * Replaces the listener the socket handler reports to; null silences it.
	 */
	public static void setCallback(SdkCallback cb) {
		callback = cb;
	}

	/**
	 * Passes the login name as both the stored nameex and the username. login reports nothing
	 * itself; results reach callback only through the handler installed by init.
	 */
	public static void login(LoadingDialog dialog, int source, Context context,
			String loginName, String password, SdkCallback cb) {
		mContext = context.getApplicationContext();
		callback = cb;
		saveCredentials(dialog, source, context, loginName, loginName, password);
	}

	/**
	 * 三方页面注冊
	 */
	public static void registerThirdParty(final LoadingDialog dialog,
			final Context context, final int source, String thirdLoginName,
			final SdkCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		// Only sources 2, 3 and 4 get a prefix; any other source leaves loginName null in the
		// request.
		String uid = null;
		if (source == 2)
			uid = "WX_" + thirdLoginName;
		else if (source == 3)
			uid = "QQ_" + thirdLoginName;
		else if (source == 4)
			uid = "WB_" + thirdLoginName;

		// The password is the third-party name reversed, then MD5-hashed into both password
		// fields; for the name abc the raw password is cba.
		StringBuffer stringBuffer = new StringBuffer(thirdLoginName);
		stringBuffer.reverse();
		String password = stringBuffer.toString();

		params.put("source", source + "");
		params.put("loginName", uid);
		params.put("password", AppUtils.toMd5Hex(password));
		params.put("confirmPassword", AppUtils.toMd5Hex(password));
		// The email is built from the same name, so each third-party name maps to one fixed
		// address.
		params.put("email", thirdLoginName + "@mail.example");
		params.put("uid", thirdLoginName);

		// callback is handed to NetRequest as well as used in the result handler below.
		NetRequest.queryFormWithListener(
				AppUtils.getTrackerUrl(context) + "/api/registration", params,
				context, null, callback, new NetRequest.ResultCallback() {
					@Override
					public void onResult(Object result) {
						// onDataUpdated signals that registration finished, and loginWithCallback
						// uses it to retry login; the dialog text only changes when a listener
						// exists.
						if (callback != null) {
							callback.onDataUpdated();
							if (dialog != null && dialog.isShowing()) {
								dialog.setMessage(context
										.getString(R.string.sign_success_third));
							}
						}
					}
				});
	}

	/**
	 * 进入主页面
	 */
	public static void openMainPage(Context context, int source) {
		// Loads children from the database only when the shared list is null or empty, so a filled
		// list is reused; the key_nameex preference under userIndex chooses whose children load.
		if (ActivityPager.children == null) {
			ActivityPager.children = new ArrayList<Child>();
			DataBaseManager.getInstance(context).loadChildren(
					AppUtils.getStringPref(context, "key_nameex",
							LongSocketCommands.userIndex), ActivityPager.children,
					ActivityPager.imeiList);
		} else if (ActivityPager.children.size() == 0) {
			DataBaseManager.getInstance(context).loadChildren(
					AppUtils.getStringPref(context, "key_nameex",
							LongSocketCommands.userIndex), ActivityPager.children,
					ActivityPager.imeiList);
		}
		Intent i = new Intent(context, ActivityPager.class);
		i.putExtra("startFromLoad", true);
		// The sdk extra is false only when source equals LongSocketCommands.userIndex, which is
		// the value saveCredentials passes.
		if (source == LongSocketCommands.userIndex) {
			i.putExtra("sdk", false);
		} else {
			i.putExtra("sdk", true);
		}
		// The cast requires context to be a LogInActivity; any other context throws
		// ClassCastException after the new activity has been started.
		context.startActivity(i);
		((LogInActivity) context).finish();
	}

	/**
	 * Clears the socket running flag and low-power mode, then stops the keep-alive and round
	 * services; stored credentials are left in place.
	 */
	public static void logout(Context context) {
		LongSocketCommands.runningFlag.set(false);
		AppUtils.inLowPowerMode = false;
		KeepAliveHelper.stopSavService(context);
		LoveSdk.stopRoundService(context);
	}

	/**
	 * 停止服务
	 */
	public static void stopRoundService(Context context) {
		AppUtils.inLowPowerMode = false;
		context.stopService(new Intent(context, LoveRoundService.class));
	}

	/**
	 * The password is reversed and MD5-hashed before storeAccount, so 123 is stored as the hex MD5
	 * of 321. If LoveRoundService already runs, the dialog closes and the main page opens at once;
	 * otherwise the socket is enabled, the keep-alive service started, and no page is opened here.
	 */
	private static void saveCredentials(LoadingDialog dialog, int source,
			Context context, String nameex, String username, String password) {
		storeAccount(context, source, nameex, username,
				AppUtils.toMd5Hex(new StringBuffer(password).reverse()
						.toString()));
		// Must be set before the wearer reply is handled, because the handler stores children
		// under this name.
		userName = username;
		if (LogInActivity.isLoveRoundServiceRunning(context) == 1) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			// 服务已在运行，直接跳转到首页面
			LoveSdk.openMainPage(context, LongSocketCommands.userIndex);

		} else {
			// 启动服务
			LongSocketCommands.enabled = true;
			KeepAliveHelper.startSavService(context.getApplicationContext());
		}
	}

	/**
	 * 从数据库加载小孩列表并在后台线程读取头像
	 */
	private static void loadChildAvatars(final Context context) {
		// Refills ActivityPager's shared children and imei lists from the database, reloads the
		// BLE file list, drops unknown files and picks the current child before avatars are
		// decoded.
		DataBaseManager.getInstance(context).loadChildren(
				AppUtils.getStringPref(context, "key_nameex",
						LongSocketCommands.userIndex), ActivityPager.children,
				ActivityPager.imeiList);
		DataBaseManager.getInstance(context).loadBleFiles(
				ActivityPager.updatableFiles, DataBaseManager.EMPTY_CALLBACK);
		ActivityPager.removeUnknownFiles(ActivityPager.updatableFiles);
		ActivityPager.findCurrentChildIndex(context);
		// Decoding runs off the calling thread; the cache is cleared first and refilled per imei,
		// so readers may see it partly filled while the loop runs.
		new Thread() {
			public void run() {
				Bitmap bitmap;
				ActivityPager.bitmapCache.clear();
				for (Child child : ActivityPager.children) {
					String iconPath = child.getImageUrl();
					// Null or empty paths are skipped; a path whose file does not decode has its
					// parent directory cleared and registerChildRequest called for that child.
					if (iconPath != null && !"".equals(iconPath)) {
						bitmap = BitmapFactory.decodeFile(iconPath);
						if (bitmap != null) {
							ActivityPager.bitmapCache.put(child.getImei(),
									bitmap);
						} else {
							ActivityPager.clearParentDirectory(iconPath);
							ActivityPager.registerChildRequest(child, context);
						}
					}
					child.getFamlyAreaID();
					child.getFamlyAreaIDTime();
				}
			};
		}.start();
	}

	/**
	 * Builds Child objects from the wearer JSON array and replaces the user's stored children with
	 * them; ActivityPager and the per-device queries are updated only from the database callback.
	 */
	private static void parseAndSaveChildren(final Context context,
			String jsonArrayStr, String userNameLocal) {
		final List<Child> children = new ArrayList<Child>();
		try {
			JSONArray jsonArray = new JSONArray(jsonArrayStr);
			String date;
			// 守护小孩的个数
			LogUtil.logError("tag", "对象个数：" + jsonArray.length());
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject singleJson = null;
				// An element that is not an object is skipped, but a missing areas array aborts
				// the whole parse and nothing is saved; a non-numeric lut throws
				// NumberFormatException, which escapes to the handler's catch.
				try {
					singleJson = jsonArray.getJSONObject(i);
				} catch (JSONException e) {
					e.printStackTrace();
					continue;
				}
				Child child = parseChild(singleJson);
				JSONArray jsonArr = singleJson.getJSONArray("areas");
				LogUtil.logError("tag", child.getName() + "的 areas:" + jsonArr.toString());

				// Only areas of type 0 set the family area; if several exist, the last one wins.
				for (int k = 0; k < jsonArr.length(); k++) {
					JSONObject singleArea = jsonArr.getJSONObject(k);
					int type = singleArea.getInt("type");
					long timeTemp = Long.parseLong(singleArea
							.getString("lut"));
					String idTemp = singleArea.getString("id");
					if (type == 0) {
						child.setFamlyAreaID(idTemp);
						child.setFamlyAreaIDTime(timeTemp);
					}
				}
				child.setUser(userNameLocal);
				// Children without an imei are dropped and never stored.
				if (child.getImei() != null && !"".equals(child.getImei())) {
					children.add(child);
					// An avatarLut that is empty or the text null means no avatar, so the image
					// url is blanked; otherwise the avatarType read by parseChild goes into the
					// built local path.
					if (child.getAvatarLut() != null
							&& !child.getAvatarLut().equals("")
							&& !child.getAvatarLut().equals("null")) {
						date = "" + child.getAvatarLut();
						String imagePath = AppUtils.buildImagePath(
								userNameLocal, child.getImei(), date,
								child.getImageUrl());
						child.setImageUrl(imagePath);
						LogUtil.logInfo("LoveSdk", child.getImei()
								+ "《《小孩的图片地址》》" + imagePath);
					} else {
						child.setImageUrl("");
					}
				}
			}
			LogUtil.logError("tag",
					"------下载时的对象：" + children.size() + ",user=" + userNameLocal);

			// The shared list, the avatar load and the four per-device queries run only after the
			// replace reports back; the int variant of onResult does nothing.
			DataBaseManager.getInstance(context).replaceChildren(
					userNameLocal, children, new DataBaseManager.Callback() {
						@Override
						public void onResult(int... data) {
						}

						@Override
						public void onResult(Object... results) {
							ActivityPager.children = children;
							LogUtil.logInfo("tag", "-----listChild.size()"
									+ children.size());
							loadChildAvatars(context);
							for (Child child : children) {
								LongSocketCommands.sendFnQuery(child.getImei());
								LongSocketCommands.sendMuteRangeQuery(child.getImei());
								LongSocketCommands.sendQueryTllRandom(child.getImei());
								LongSocketCommands.sendTrackerInfo(child.getImei());
							}
						}
					});
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtil.logError("tag", "解析出错：" + e.getMessage());
		}
	}

	/**
	 * A non-empty password goes through DES in DECODE mode with the code key, or through
	 * encryptDesEde if that throws an Error. With key_record on, the result is saved as both
	 * password and socket_pass; with it off, password is blanked and only socket_pass keeps it. A
	 * non-empty nameex is also saved with the source, using source as the last argument.
	 */
	private static void storeAccount(Context context, int source,
			String nameex, String username, String password) {
		if (password != null && password.length() > 0) {
			try {
				password = new DES().transform(password, "DECODE",
						DES.getCodeKey());
			} catch (Error e) {
				password = CryptoUtils.encryptDesEde(password);
			}
		}
		boolean record = AppUtils.getBooleanPref(context, "key_record",
				LongSocketCommands.userIndex);
		if (record) {
			AppUtils.putStrings(context, new String[] { username, password,
					password }, new String[] { "key_nameex", "password",
					"socket_pass" }, LongSocketCommands.userIndex);
		} else {
			AppUtils.putStrings(context, new String[] { username, "", password },
					new String[] { "key_nameex", "password", "socket_pass" },
					LongSocketCommands.userIndex);
		}

		// 同时存储nameex
		if (!TextUtils.isEmpty(nameex)) {
			AppUtils.putPref(context, nameex, "key_nameex", source);
			AppUtils.putPref(context, "" + source, "source", source);
		}
	}

	/**
	 * Missing string fields default to empty, productId to kt01 and int fields to 0; avatarType is
	 * stored as the image url until parseAndSaveChildren rewrites it.
	 */
	private static Child parseChild(JSONObject json) {
		Child child = new Child();
		child.setAvatarLut(json.optString("avatarLut", ""));
		child.setWeight(json.optString("weight", ""));
		child.setMarkPickID(json.optInt("markPicId"));

		child.setImei(json.optString("imei", ""));
		child.setId(json.optString("id"));
		child.setHeight(json.optString("height", ""));
		child.setImageUrl(json.optString("avatarType", ""));
		child.setName(json.optString("name", ""));
		child.setBirdth(json.optString("dob", ""));
		child.setSex(json.optInt("gender"));
		child.setPhone(json.optString("mobile", ""));
		child.setProductId(json.optString("productId", "kt01")); // 默认给kt01
		child.setRelationship(json.optInt("relationship", 0));
		child.setRelationshipPic(json.optInt("relationshipPic", 0));
		child.setRelationshipPic(json.optInt("relationshipPic", 0));
		child.setUserMobile(json.optString("userMobile", ""));

		return child;
	}

	/**
	 * Reverses the string, left-pads it with spaces to six characters and turns every whitespace
	 * into 1, so ab becomes 1111ba; strings of six or more keep their length, and null or empty
	 * returns the fixed fallback.
	 */
	private static String reverseAndPad(String str) {
		if (str == null || "".equals(str)) {
			return "hgfdsa";
		}
		StringBuffer s = new StringBuffer(str);
		s.reverse();
		String temp = String.format("%6s", s.toString());
		return temp.replaceAll("\\s", "1");// 空格补1
	}

	/**
	 * MD5 摘要，各字节按十进制拼接
	 */
	public static String md5(String message) throws NoSuchAlgorithmException {
		// Uses the platform default charset; each digest byte is appended as a signed decimal, so
		// bytes 0x0F and 0xF0 give 15-16 and the output length varies.
		MessageDigest md = MessageDigest.getInstance("MD5");
		md.update(message.getBytes());
		byte[] result = md.digest();
		return bytesToString(result);
	}

	/**
	 * 将 byte数组按十进制拼接为 String
	 */
	private static String bytesToString(byte[] data) {
		// No separators are added, so the arrays 1,11 and 11,1 both give 111.
		StringBuffer radix16 = new StringBuffer();
		for (int i = 0; i < data.length; i++) {
			radix16.append(data[i]);
		}
		return radix16.toString();
	}

	/**
	 * 密码转移位数
	 */
	private static String encryptPassword(String password) {
		if (!TextUtils.isEmpty(password)) {
			StringBuffer s = new StringBuffer(password);
			s.reverse();
			try {
				md5(s.reverse().toString());
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}
		}
		// The returned value is the same transform as reverseAndPad: reversed, padded to six with
		// 1s, or the fixed fallback for null or empty.
		if (password == null || "".equals(password)) {
			return "hgfdsa";
		}
		StringBuffer s = new StringBuffer(password);
		s.reverse();
		String temp = String.format("%6s", s.toString());
		return temp.replaceAll("\\s", "1");// 空格补1
	}

	/**
	 * 登录；找不到用户时先注册再登录
	 */
	public static void loginWithCallback(final LoadingDialog dialog,
			final String password, final int type,
			final String account, final Context context,
			final SdkCallback callback) {
		// callback must be non-null, since every path calls it directly.
		LoveSdk.init(context);
		LoveSdk.login(dialog, type, context, account, password,
				new SdkCallback() {
					@Override
					public void onServerError() {
						LogUtil.logDebug("zdk", "服务器内部错误,请稍后再试！");
						callback.onServerError();
					}

					@Override
					public void onFailure(int error_code, String msg) {
						// On 105 the password argument is handed to registerThirdParty as the
						// third-party name; any other code is forwarded and closes the dialog.
						if (error_code == 105) {
							if (dialog != null && dialog.isShowing()) {
								dialog.setMessage(context
										.getString(R.string.dialog_message_signing));
							}
							// 没有此用户，先去注册
							LoveSdk.registerThirdParty(dialog, context, type,
									password, new SdkCallback() {
										@Override
										public void onServerError() {
											callback.onServerError();
										}

										@Override
										public void onFailure(int error_code,
												String msg) {
											callback.onFailure(error_code, msg);
											if (dialog != null) {
												dialog.dismiss();
											}
										}

										@Override
										public void onCancelled() {
											callback.onCancelled();
											if (dialog != null) {
												dialog.dismiss();
											}
										}

										@Override
										public void onComplete() {
											callback.onComplete();
											if (dialog != null) {
												dialog.dismiss();
											}
										}

										// The retry listener only forwards, so a second 105 after
										// registration reaches callback instead of registering
										// again.
										@Override
										public void onDataUpdated() {
											// 注册完成，再登录
											LoveSdk.login(dialog, type,
													context,
													account, password,
													new SdkCallback() {

														@Override
														public void onServerError() {
															callback.onServerError();
														}

														@Override
														public void onFailure(
																int error_code,
																String msg) {
															callback.onFailure(
																	error_code,
																	msg);
														}

														@Override
														public void onCancelled() {
															callback.onCancelled();
														}

														@Override
														public void onComplete() {
															callback.onComplete();
														}

														@Override
														public void onDataUpdated() {
															callback.onDataUpdated();
														}
													});
										}
									});
						} else {
							callback.onFailure(error_code, msg);
							if (dialog != null) {
								dialog.dismiss();
							}
						}
					}

					@Override
					public void onCancelled() {
						callback.onCancelled();
					}

					@Override
					public void onComplete() {
						callback.onComplete();
					}

					@Override
					public void onDataUpdated() {
						LogUtil.logDebug("zdk", "登录成功，进入主界面");
						callback.onDataUpdated();
					}
				});
	}
}
