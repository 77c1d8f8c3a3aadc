package com.tencent.txentertainment.uicomponent.yszlist.adapter;

/**
 * 片单模块的“更多”列表（SheetGalleryAdapter 打开）：即三列片单卡片的 SheetGridAdapter
 */
public class SheetModuleListAdapter extends SheetGridAdapter {
}
