package com.velverix.zgby.beans;

public class WithdrawalAmount implements java.io.Serializable {
}
