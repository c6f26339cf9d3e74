/*
 * Turns extension XML strings into screen-lock callbacks. onData ignores input that cannot be XML
 * and hands the rest to a new dispatcher, whose start-tag handler passes each screenlock element's
 * value attribute to the listener.
 */
package com.gensee.extention;

import android.text.TextUtils;

import com.gensee.entity.LoginResEntity;
import com.gensee.parse.BaseXmlParser;

import java.io.InputStream;

import handler.ExtensionHandler;

import org.xmlpull.v1.XmlPullParser;

public class ScreenLockParser implements ExtensionHandler {

	ScreenLockListener listener;
	
	public ScreenLockParser(ScreenLockListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onLogin(LoginResEntity arg0) {
		
	}

	@Override
	public void onData(String arg0) {
		if (null == listener) {
			return;
		}
		
		// Only text that starts with '<' is parsed; plain-text extension data, null and empty
		// strings stop here.
		if (TextUtils.isEmpty(arg0) || !arg0.startsWith("<")) {
			return;
		}
		
		// A new dispatcher is built for each message, so no parser object is shared across calls.
		new ScreenLockDispatcher().parseXml(arg0);
	}
	
	private class ScreenLockDispatcher extends ScreenLockTagParser {

		void notifyLock(String action, String value) {
			listener.onScreenLock(action, value);
		}
	}
	
	abstract class ScreenLockTagParser extends BaseXmlParser {

		@Override
		protected void onStartDocument(XmlPullParser arg0) {

		}

		@Override
		protected void onEndTag(String arg0, XmlPullParser arg1) {

		}

		@Override
		protected void onEndDocument(XmlPullParser arg0) {

		}

		@Override
		protected void onStartTag(String arg0, XmlPullParser arg1) {
			// Each screenlock tag gives one callback, with the tag name as the action; all other
			// tags are ignored.
			if ("screenlock".equals(arg0)) {
				String value = getAttribute(arg1, "value");
				notifyLock(arg0, value);
			}
		}
		
		abstract void notifyLock(String action, String value);
		
		@Override
		public XmlPullParser parseXml(String xml) {
			return super.parseXml(xml);
		}
		
		@Override
		public <T> T parse(InputStream stream) {
			// Stream input is not supported and always yields null.
			return null;
		}

	}

	public interface ScreenLockListener {
		String SCREEN_LOCK_TAG = "screenlock";
		void onScreenLock(String action, String value);
	}
}
