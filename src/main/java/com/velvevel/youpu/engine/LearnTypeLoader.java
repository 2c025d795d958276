/*
 * Builds a fixed list of four LearnTypeResult entries, each pairing two opposite style names with
 * a description of each and shared advice. load makes a new list on each call and does not read
 * the stored context.
 */
package com.velvevel.youpu.engine;

import android.content.Context;

import com.velvevel.youpu.bean.LearnTypeResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 四种学习风格的说明，下标为风格号减一
 */
public class LearnTypeLoader {

    private final Context context;

    public LearnTypeLoader(Context context) {
        this.context = context;
    }

    public List<LearnTypeResult> load() {
        List<LearnTypeResult> list = new ArrayList<LearnTypeResult>();
        // Order is the lookup key: element 0 is style 1, so a caller wanting style n reads element
        // n-1, and reordering these adds changes which text each style number gets.
        list.add(new LearnTypeResult("活跃", "沉思",
                "在讨论、动手和给别人讲解中学得最好", "习惯先独自安静地思考再行动",
                "活跃型的同学可以多参加小组学习；沉思型的同学学完一段后停下来，自己总结要点。"));
        list.add(new LearnTypeResult("感悟", "直觉",
                "喜欢具体的事实和按步骤解决问题", "喜欢发现规律和探索新的思路",
                "感悟型的同学可以多找例题练习；直觉型的同学要留意细节，做完题再检查一遍。"));
        list.add(new LearnTypeResult("视觉", "言语",
                "对图片、图表和演示记得最牢", "对文字和讲解记得最牢",
                "视觉型的同学可以把知识画成图；言语型的同学可以把要点写下来或讲给别人听。"));
        list.add(new LearnTypeResult("序列", "综合",
                "按部就班、一步一步地理解", "先把握全局，再豁然贯通",
                "序列型的同学学习前列好提纲；综合型的同学先浏览整章，再回到细节。"));
        return list;
    }
}
