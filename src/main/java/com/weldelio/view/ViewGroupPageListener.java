package com.weldelio.view;

interface ViewGroupPageListener {
}
