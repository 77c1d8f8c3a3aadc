package com.tencent.share;

/**
 * 由宿主提供的分享渠道注册表：按渠道返回 Share，返回 null 时使用默认的平台实现。
 */
public interface ShareRegistry {
    Share getShare(int type);
}
