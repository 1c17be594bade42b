/*
 * Connects the game to U8Platform through static calls and string flags that the game polls. init
 * stores the activity and registers one listener, whose callbacks write the init, user id, token,
 * switch-account and exit fields. The game then reads those fields through the getters instead of
 * getting callbacks of its own. Login, pay, role reporting, exit and the flag setter each post
 * their work to the stored activity's UI thread, so init must run first or s_activity is still
 * null and runOnUiThread throws NullPointerException.
 */
package com.seltetro.bfxtw;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.u8.sdk.PayParams;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.platform.U8ExitListener;
import com.u8.sdk.platform.U8InitListener;
import com.u8.sdk.platform.U8Platform;
import com.u8.sdk.verify.UToken;

public class BFXTWPay {
	
	/**
	 * Set only by init; every other call uses it as the context and as the UI-thread target.
	 */
	static Activity s_activity; 

    /**
     * "0" means no signed-in user; a successful login or account switch replaces it, and logout
     * resets it.
     */
    private static String m_ssid = "0";
    /**
     * "1" after init reports success; "0" before any result or after a failure code.
     */
    private static String m_sinit = "0";
    private static String m_stoken = "";
    /**
     * "0" until an account event: logout sets "1", a switch sets "2", and the game can reset it
     * through setSwichAccountFlag.
     */
    private static String m_switchflag = "0";
    /**
     * Becomes "1" when the player confirms the quit dialog, and a later successful login sets it
     * back to "0". It has package access, unlike the other flags.
     */
    static String m_exitflag = "0";
	
	public static void Login()
	{
		s_activity.runOnUiThread(new Runnable() {
		    public void run()
		    {  
		    	U8Platform.getInstance().login(s_activity);
	    	}
		});
	}
	
	public static void exit()
	{
		s_activity.runOnUiThread(new Runnable() {
		    public void run()
		    {             	  
		    	// The dialog is built only when the platform calls onGameExit. Confirming only
		    	// sets the flag and does not end the process; onExit does that.
		    	U8Platform.getInstance().exitSDK(new U8ExitListener(){
		    	    
		    	    @Override
		    	    public void onGameExit(){
		    	        //游戏自己的退出对话框
		    	    	AlertDialog.Builder alert = new AlertDialog.Builder(s_activity);
		    	        alert.setTitle("系统提示").setMessage("是否要退出游戏！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
		    	            
		    	            @Override
		    	            public void onClick(DialogInterface dialog, int which) {
		    	            	m_exitflag = "1";
		    	            }
		    	            
		    	        }).setNegativeButton("返回", new DialogInterface.OnClickListener() {
		    	            
		    	            @Override
		    	            public void onClick(DialogInterface dialog, int which) {
		    	            }
		    	            
		    	        }).show();         
		    	    }               
		    	});
	    	}
		});
	}
	
	public static String getExitFlag()
	{
		return m_exitflag;
	}
	
	public static String getInitState()
	{
		return m_sinit;
	}
	
	public static String getSid()
	{
		return m_ssid;
	}
	
	public static String getSwichAccountFlag()
	{
		return m_switchflag;
	}
	
	public static String getToken()
	{
		return m_stoken;
	}
	
	public static void init(Activity aActivity) {
		s_activity = aActivity;
		U8Platform.getInstance().init(s_activity,new U8InitListener(){
		    @Override
		    public void onInitResult(int code, String msg){
		        Log.d("U8SDK", "init result.code:"+code+";msg:"+msg);
		        // Codes other than 1 and 2 leave m_sinit as it was.
		        switch(code){
		            case 1:
		                //初始化成功
		            	m_sinit = "1";
		                break;
		            case 2:
		                //初始化失败
		            	m_sinit = "0";
		                break;
		        }
		    }
		    @Override
		    public void onLoginResult(int code, UToken token){
		        // Only code 4 is handled; any other login result keeps the previous user id and
		        // token.
		        switch(code){
		            case 4:
		                //登录成功
		            	m_ssid = token.getUserID();
		                m_stoken = token.getToken();
		                m_exitflag = "0";
		                break;

		        }
		    }
		    
		    @Override
		    public void onLogout(){
		        //注销成功
		    	m_ssid = "0";
                m_stoken = "";
                m_switchflag = "1";
		    }
		    
		    @Override
		    public void onSwitchAccount(UToken token){
		        //切换帐号成功
		    	m_ssid = token.getUserID();
                m_stoken = token.getToken();
                m_switchflag = "2";
		    }
		    
		    @Override
		    public void onPayResult(int code, String msg){
		        Log.d("U8SDK", "pay result. code:"+code+";msg:"+msg);
		        // Every code reaches default, so the pay result is only logged and no flag records
		        // it.
		        switch(code){
	            default:
	                return;
		        }
		    }
		});
	}
	
	public static void onExit()
	{
		s_activity.runOnUiThread(new Runnable() {
		    public void run()
		    { 
		    	// Ends the whole process with status 0 rather than just finishing the activity.
		    	System.exit(0);
	    	}
		});
	}
	
	public static void pay(final String role_id,final String role_name,final int role_level,
			final String serverid,final String servername,final int price,final String goodsName,
			final String goodsDes,final String aOtherParam)
	{
		s_activity.runOnUiThread(new Runnable() {
		    public void run()
		    { 
		    	// The purchase count is fixed at 1 and the coin count at 100, and aOtherParam is
		    	// passed as both the product id and the extension.
		    	PayParams payParams = new PayParams();
		        payParams.setBuyNum(1);
		        payParams.setCoinNum(100);
		        payParams.setExtension(aOtherParam);
		        payParams.setPrice(price);
		        payParams.setProductId(aOtherParam);
		        payParams.setProductName(goodsName);
		        payParams.setProductDesc(goodsDes);
		        payParams.setRoleId(role_id);
		        payParams.setRoleLevel(role_level);
		        payParams.setRoleName(role_name);
		        payParams.setServerId(serverid);
		        payParams.setServerName(servername);
		        payParams.setVip("vip0");
		        payParams.setPayNotifyUrl("");
		        U8Platform.getInstance().pay(s_activity, payParams); 
	    	}
		});
	}
	
	public static void setRoleInfo(final int dataType,final String roleid,final String rolename,final String role_level,final int serverid,
			final String servername,final int createtime)
	{
		s_activity.runOnUiThread(new Runnable() {
		    public void run()
		    { 
		    	UserExtraData userExtraData = new UserExtraData();
		    	userExtraData.setDataType(dataType);
		    	userExtraData.setMoneyNum(100); //角色当前游戏币余额
		    	userExtraData.setRoleCreateTime(createtime); //角色创建时间 10位时间戳 单位s
		    	userExtraData.setRoleID(roleid);
		    	userExtraData.setRoleName(rolename);
		    	userExtraData.setRoleLevel(role_level);
		    	// Level-up time is the current time in whole seconds, for example 1700000000123 ms
		    	// becomes 1700000000.
		    	userExtraData.setRoleLevelUpTime(System.currentTimeMillis()/1000); //角色等级提升时间 10位时间戳 单位s
		    	userExtraData.setServerID(serverid);
		    	userExtraData.setServerName(servername);
		    	U8Platform.getInstance().submitExtraData(userExtraData);
	    	}
		});
	}
	
	public static void setSwichAccountFlag(final String flag)
	{
		// The write happens later on the UI thread, so a getSwichAccountFlag call made right after
		// this may still return the old value.
		s_activity.runOnUiThread(new Runnable() {
		    public void run()
		    { 
		    	m_switchflag = flag;
	    	}
		});
	}

}
