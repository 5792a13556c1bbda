/*
 * tagria.js: the library's own client code, the jQuery plugins and functions that the scripts the
 * tags queue call. Needs jQuery 1.12 and jQuery UI 1.12, loaded before it.
 */
(function($) {

	/* Shows options.content in a box beside the element, replacing the one shown there before. */
	$.fn.state = function(options) {
		return this.each(function() {
			var element = $(this);
			var box = element.data('tagria-state');
			if (box) {
				box.remove();
			}
			box = $('<div class="ui-state ui-corner-all"></div>').addClass(options.type == 'error' ? 'ui-state-error' : 'ui-state-highlight')
					.html(options.content).insertAfter(element);
			element.data('tagria-state', box);
			setTimeout(function() {
				box.fadeOut(function() {
					box.remove();
				});
			}, 5000);
		});
	};

	/* On the container PostItTag prints: its button shows and hides its content. */
	$.fn.postIt = function() {
		return this.each(function() {
			var container = $(this);
			container.find('.ui-post-it-button').bind('click', function() {
				container.find('.ui-post-it-content').toggleClass('ui-hide');
				return false;
			});
		});
	};

	/* A dialog holding an iframe that loads url; onClose runs with this as the dialog's element. */
	window.iWindow = function(url, title, modal, onClose, width, height) {
		var frame = $('<iframe frameborder="0" style="width:100%;height:100%"></iframe>').attr('src', url);
		return $('<div class="ui-iwindow"></div>').append(frame).dialog({
			title : title,
			modal : modal === true,
			width : width,
			height : height,
			close : function() {
				if (onClose != null) {
					onClose.call(this);
				}
				$(this).dialog('destroy').remove();
			}
		});
	};

	window.confirmWindow = function(onConfirm, title, text, modal, onCancel) {
		return $('<div></div>').html(text).dialog({
			title : title,
			modal : modal === true,
			buttons : [ {
				text : 'Sim',
				click : function() {
					$(this).dialog('close');
					onConfirm.call(this);
				}
			}, {
				text : 'N\u00e3o',
				click : function() {
					$(this).dialog('close');
					if (onCancel != null) {
						onCancel.call(this);
					}
				}
			} ],
			close : function() {
				$(this).dialog('destroy').remove();
			}
		});
	};

	/* Each rule gives the name of the failed check's error text, or null when the value passes. */
	function digitsChecked(digits, length, checkDigit) {
		if (!new RegExp('^\\d{' + length + '}$').test(digits)) {
			return 'ErrorText';
		}
		if (/^(\d)\1*$/.test(digits) || checkDigit(digits, length - 2) != digits.charAt(length - 2)
				|| checkDigit(digits, length - 1) != digits.charAt(length - 1)) {
			return 'InvalidErrorText';
		}
		return null;
	}

	function cpfDigit(digits, count) {
		var sum = 0;
		for (var i = 0; i < count; i++) {
			sum += digits.charAt(i) * (count + 1 - i);
		}
		return sum * 10 % 11 % 10;
	}

	function cnpjDigit(digits, count) {
		var sum = 0;
		for (var i = 0; i < count; i++) {
			sum += digits.charAt(i) * ((count - 1 - i) % 8 + 2);
		}
		return sum % 11 < 2 ? 0 : 11 - sum % 11;
	}

	var rules = {
		numeric : function(value) {
			return /^\d+$/.test(value) ? null : 'numericErrorText';
		},
		'float' : function(value) {
			return /^(\d+[.,]?\d*|[.,]\d+)$/.test(value) ? null : 'floatErrorText';
		},
		email : function(value) {
			return /^[^\s@]+@[^\s@]+\.[^\s@]+$/.test(value) ? null : 'emailErrorText';
		},
		url : function(value) {
			return /^https?:\/\/[^\s\/?#:]+(:\d+)?([\/?#]\S*)?$/.test(value) ? null : 'urlErrorText';
		},
		cpf : function(value) {
			var failed = digitsChecked(value.replace(/[.\-]/g, ''), 11, cpfDigit);
			return failed && 'cpf' + failed;
		},
		cnpj : function(value) {
			var failed = digitsChecked(value.replace(/[.\/\-]/g, ''), 14, cnpjDigit);
			return failed && 'cnpj' + failed;
		},
		hour : function(value) {
			var hour = /^(\d{2}):(\d{2})$/.exec(value);
			return !hour ? 'hourErrorText' : hour[1] > 23 || hour[2] > 59 ? 'hourInvalidErrorText' : null;
		},
		date : function(value) {
			var date = /^(\d{2})\/(\d{2})\/(\d{4})$/.exec(value);
			if (!date) {
				return 'dateErrorText';
			}
			var day = new Date(date[3], date[2] - 1, date[1]);
			return day.getFullYear() == date[3] && day.getMonth() == date[2] - 1 && day.getDate() == date[1] ? null : 'dateInvalidErrorText';
		}
	};

	/* On blur, checks a non-empty value by options.type and shows the failed check's text. */
	$.fn.validate = function(options) {
		return this.bind('blur', function() {
			var value = $(this).val();
			var failed = value !== '' && rules[options.type](value);
			if (failed) {
				$(this).state({
					type : 'error',
					content : options[failed]
				});
			}
		});
	};

	/* AutoCompleteTag's labels are HTML, the typed term in strong tags: its inputs print them so. */
	var renderItem = $.ui.autocomplete.prototype._renderItem;
	$.ui.autocomplete.prototype._renderItem = function(ul, item) {
		if (!this.element.hasClass('ui-auto-complete')) {
			return renderItem.call(this, ul, item);
		}
		return $('<li></li>').append($('<div></div>').html(item.label)).appendTo(ul);
	};

	/* On the Div GridTag prints: row selection, select all, colapsable cells and sorting. */
	$.fn.grid = function() {
		return this.each(function() {
			var grid = $(this);
			var tbody = grid.find('tbody');
			function select(row, selected) {
				row.toggleClass('ui-state-highlight', selected).find('input.ui-grid-id').prop('checked', selected);
			}
			tbody.delegate('tr', 'click', function() {
				select($(this), !$(this).hasClass('ui-state-highlight'));
			});
			grid.find('.ui-grid-check-all-checkbox').bind('click', function() {
				select(tbody.children('tr'), this.checked);
			});
			grid.find('td.ui-grid-colapsable > .ui-icon').bind('click', function() {
				$(this).next('div').toggleClass('ui-hide');
				return false;
			});
			grid.find('th.ui-grid-header-sortable').bind('click', function() {
				var header = $(this);
				var index = header.index();
				var direction = header.hasClass('ui-grid-header-sortable-asc') ? 1 : -1;
				var rows = tbody.children('tr').get();
				rows.sort(function(a, b) {
					var first = $(a).children('td').eq(index).text();
					var second = $(b).children('td').eq(index).text();
					return direction * first.localeCompare(second, undefined, {
						numeric : true
					});
				});
				tbody.append(rows);
				header.toggleClass('ui-grid-header-sortable-asc ui-grid-header-sortable-desc');
			});
		});
	};

})(jQuery);
