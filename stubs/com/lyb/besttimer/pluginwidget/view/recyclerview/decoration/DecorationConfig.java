// Stand-in for pluginwidget's view.recyclerview.decoration.DecorationConfig (com.lyb.besttimer.pluginwidget): the colour painted in item gaps.
package com.lyb.besttimer.pluginwidget.view.recyclerview.decoration;

public class DecorationConfig {
    final int color;

    public DecorationConfig(int color) {
        this.color = color;
    }
}
