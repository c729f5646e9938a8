/* Stand-in for the task-wall SDK, an ad service that no registry serves and that is not rebuilt here:
 * only the members this project calls. */
package com.duoyou.task.openapi;

public class TaskListParams {
    public String type;
    public int page;
    public int size;
}
