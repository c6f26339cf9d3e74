package com.telnotec.androidapp.been;

/**
 * Users.Register 返回: errCode "0" is success, else errMsg says why.
 */
public class RegisterResult extends LRBaseHttpBean {
}
