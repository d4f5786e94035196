package com.velverix.zgby.eventbus;

public class MainSelectTab {
}
