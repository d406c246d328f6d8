package com.bralalin.mobile;

public abstract class R {}
