package com.weldelio.view;

public interface ScrollView3TouchListener {
}
