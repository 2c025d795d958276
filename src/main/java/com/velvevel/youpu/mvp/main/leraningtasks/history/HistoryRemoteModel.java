/*
 * Sends the two learning-task history requests as POSTs through RetrofitBuilder, each with form
 * parameters, and hands the reply straight to the caller's ResultCallback, keeping no state
 * between calls. It also holds HistoryFilter, a name and value pair used as a selectable option.
 */
package com.velvevel.youpu.mvp.main.leraningtasks.history;

import com.velvevel.youpu.engine.HttpCallbacks;
import com.velvevel.youpu.engine.impl.RetrofitBuilder;

public class HistoryRemoteModel implements LearningTasksHistoryContract.HistoryModel {

    @Override
    public void loadTasksByExample(String subject, String month, HttpCallbacks.ResultCallback callback) {
        RetrofitBuilder.build()
                .addParam("subject", subject)
                .addParam("month", month)
                .post("/detector/api/view/v4/getHistorytaskByExample", callback);
    }

    @Override
    public void loadMonths(int subject, HttpCallbacks.ResultCallback callback) {
        RetrofitBuilder.build()
                .addParam("subject", "" + subject)
                .post("/detector/api/view/v4/gethistoryMonth", callback);
    }

    public static class HistoryFilter {
        private String name;
        private String value;

        public HistoryFilter(String name, String value) {
            this.name = name;
            this.value = value;
        }

        /**
         * Stores the int as decimal text, so HistoryFilter(n, 3) and HistoryFilter(n, "3") hold
         * the same value and compare equal.
         */
        public HistoryFilter(String name, int value) {
            this.name = name;
            this.value = "" + value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        @Override
        public boolean equals(Object obj) {
            if(obj instanceof HistoryFilter){
                HistoryFilter another =(HistoryFilter) obj;
                return another.getName().equals(name) && another.getValue().equals(value);
            }
            return super.equals(obj);
        }
    }

}
