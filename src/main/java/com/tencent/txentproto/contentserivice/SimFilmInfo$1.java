package com.tencent.txentproto.contentserivice;

/**
 * Empty package-private class with no fields or methods.
 */
class SimFilmInfo$1 {}
