package com.alvitia.qyj3d;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;

import org.json.JSONObject;

public class SdkUnityFunction {
	private static final String SDK_ROOT = "App";

	public static final String Success = "success";
	public static final String Failure = "failure";
	public static final String Empty = "";

	public static final String Seperator = '\u0001' + "";
	private static StringBuilder _sb = new StringBuilder();

	public static final String SdkInitCallBack = "InitSdkCallBack";
	public static final String LoginSdkCallBack = "LoginSdkCallBack"; 
	public static final String RequestNecessaryCallback = "RequestNecessaryCallback"; //请求必要权限
	public static final String DownloadFileCallBack = "DownloadFileCallBack";
	public static final String CheckAudioCallBack = "CheckAudioCallBack";
	public static final String LogoutSdkCallBack = "LogoutSdkCallBack";
	public static final String SdkEitSuccessCallBack = "SdkEitSuccessCallBack";
	public static final String GetSkuDetailsResultCallBack = "GetSkuDetailsResultCallBack";
	public static final String SDKPayResultCallBack = "SDKPayResultCallBack";
	public static final String SDKFaceBookShareResultCallBack = "SDKFaceBookShareResultCallBack";
	public static final String GetScreenBrightnessCallBack = "GetScreenBrightnessCallBack";

	public static void CBUnity(String k, String v){
		UnityPlayer.UnitySendMessage(SDK_ROOT, k, v);
	}



	public static String GenerateString(String ...str){
		_sb.delete(0, _sb.length());
		int i = 0;
		int len = str.length;
		for (i = 0;i < str.length; i++){
			_sb.append(str[i]);
			if(i != len-1){
				_sb.append(Seperator);
			}
		}
		return _sb.toString();
	}


	public static String EncodeJson(ArrayList<String[]> map){
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		for (int i = 0; i < map.size(); i++) {
			String[] kv = map.get(i);
			sb.append(JSONObject.quote(String.valueOf(kv[0])));
			sb.append(":");
			sb.append(JSONObject.quote(String.valueOf(kv[1])));
			if(i != map.size()-1){
				sb.append(",");
			}
		}
		sb.append("}");
		return sb.toString();
	}
}
