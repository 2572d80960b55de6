/*
 * Debounces rapid repeated actions per key. It keeps one OneClickUtil per key in a list and
 * returns that helper's check result. The key is the argument's toString, or the calling method's
 * name read from the stack trace. A key seen for the first time gets a new helper, which is stored
 * for reuse.
 */
package com.alvilia.library.utils;

import java.util.ArrayList;
import java.util.List;

    public class AntiShake {

        private List<OneClickUtil> utils = new ArrayList<>();

        /**
         * 通过传进来的object的toString方法，
         * 判断是否处于快速点击模式
         * @param object
         * @return
         */
        public  boolean check(Object object) {
            String key = null == object ? Thread.currentThread().getStackTrace()[2].getMethodName()
                    : object.toString();

            for (com.alvilia.library.utils.OneClickUtil util : utils) {
                if (util.getMethodName().equals(key)) {
                    return util.check();
                }
            }
            com.alvilia.library.utils.OneClickUtil oneCilckUtil = new com.alvilia.library.utils.OneClickUtil(key);
            utils.add(oneCilckUtil);
            return oneCilckUtil.check();
        }

        public  boolean check() {
            // Index 2 names the method that called this no-argument check, and that name is passed
            // on as the key.
            return check(Thread.currentThread().getStackTrace()[2].getMethodName());
        }

    }
