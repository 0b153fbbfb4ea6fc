package com.sellerex.onecardpassable.bean;

public class PointLocationBean {
}
